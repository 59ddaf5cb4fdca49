package app.di

import org.koin.core.definition.Definition
import app.usecase.SpotifyPlaylistsUseCaseImpl

// Factory definition.
val getSpotifyPlaylistsUseCase: Definition<SpotifyPlaylistsUseCaseImpl> = {
    SpotifyPlaylistsUseCaseImpl(get())
}
