/*
 * Adds a view model definition that builds SpotifyPlaylistViewModel, passing two dependencies that
 * Koin resolves by parameter type.
 */
package app.di

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import spotifyplaylist.SpotifyPlaylistViewModel

internal val PlayerViewModelDefinition: Module.() -> KoinDefinition<SpotifyPlaylistViewModel> = {
    viewModel { SpotifyPlaylistViewModel(get(), get()) }
}
