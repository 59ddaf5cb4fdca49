package app.di

import org.koin.core.definition.Definition
import app.usecase.VideoPlaybackStopperImpl

// Factory definition.
val stopVideoUseCase: Definition<VideoPlaybackStopperImpl> = {
    VideoPlaybackStopperImpl(get())
}
