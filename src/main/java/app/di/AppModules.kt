package app.di

import org.koin.dsl.module
import app.preferences.PreferenceStore
import app.preferences.SharedPreferenceStore

val appModule = module {
    // One shared store; its constructor dependency comes from the Koin graph.
    single<PreferenceStore> { SharedPreferenceStore(get()) }
}
