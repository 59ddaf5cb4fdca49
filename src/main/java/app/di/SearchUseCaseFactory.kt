package app.di

import org.koin.core.definition.Definition
import app.usecase.VideoPlaybackStopperImpl

// Factory definition.
val addToWatchlistUseCase: Definition<VideoPlaybackStopperImpl> = {
    VideoPlaybackStopperImpl(get())
}
