/*
 * Declares the application's Koin singletons: the preference store and the repositories, each
 * bound to its interface type, created on first request and then shared.
 */
package app.di

import org.koin.dsl.module
import app.preferences.PreferenceStore
import app.preferences.SharedPreferenceStore
import app.repository.ApiService
import app.repository.AppleMusicRepository
import app.repository.SpotifyRepository
import app.repository.TrackingRepository
import app.repository.UserRepository
import app.repository.VideosRepository
import app.repository.VimeoRepository
import app.repository.impl.TrackingRepositoryImpl
import app.repository.impl.VimeoRepositoryImpl

/**
 * Koin builds the Module and runs AppModuleDefinition on it once, after the store and repositories.
 */
val appModule = module {
    // get() resolves the store's constructor dependency by type from the same Koin graph.
    single<PreferenceStore> { SharedPreferenceStore(get()) }
    single<UserRepository>(definition = userRepositorySingle)
    single<VideosRepository>(definition = videosRepositorySingle)
    single<ApiService>(definition = resourceRepositorySingle)
    single<SpotifyRepository>(definition = spotifyRepositorySingle)
    single<AppleMusicRepository>(definition = appleMusicRepositorySingle)
    // Each get() is resolved by parameter type, so all three dependencies must be registered in a
    // loaded module or the first lookup throws.
    single<TrackingRepository> { TrackingRepositoryImpl(get(), get(), get()) }
    single<VimeoRepository> { VimeoRepositoryImpl(get()) }
    AppModuleDefinition(this)
}
