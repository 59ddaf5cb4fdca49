package app.di

import org.koin.core.definition.Definition
import app.usecase.VideoCountQueryImpl

// Factory definition.
val countAppVideosUseCase: Definition<VideoCountQueryImpl> = {
    VideoCountQueryImpl(get())
}
