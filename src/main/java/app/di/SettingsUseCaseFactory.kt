package app.di

import org.koin.core.definition.Definition
import app.usecase.VideoPlaybackStarterImpl

// Factory definition.
val removeFromWatchlistUseCase: Definition<VideoPlaybackStarterImpl> = {
    VideoPlaybackStarterImpl(get())
}
