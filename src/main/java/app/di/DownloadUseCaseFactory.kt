package app.di

import org.koin.core.definition.Definition
import app.usecase.SpotifyPlaylistCreator

// Factory definition.
val saveSessionUseCase: Definition<SpotifyPlaylistCreator> = {
    SpotifyPlaylistCreator(get())
}
