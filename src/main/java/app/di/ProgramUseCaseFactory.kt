package app.di

import org.koin.core.definition.Definition
import app.usecase.ConnectSpotifyUseCaseImpl

// Factory definition.
val connectSpotifyUseCase: Definition<ConnectSpotifyUseCaseImpl> = {
    ConnectSpotifyUseCaseImpl(get())
}
