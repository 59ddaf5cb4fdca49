/*
 * Adds a view model definition that builds ProfileViewModel and fills its two parameters through
 * Koin resolution.
 */
package app.di

import app.profile.ProfileViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

internal val SessionViewModelDefinition: Module.() -> KoinDefinition<ProfileViewModel> = {
    viewModel { ProfileViewModel(get(), get()) }
}
