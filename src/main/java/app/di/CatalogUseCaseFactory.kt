package app.di

import org.koin.core.definition.Definition
import app.usecase.VideoAssignmentFilterProviderImpl

// Factory definition.
val getVideoAssignmentFilterUseCase: Definition<VideoAssignmentFilterProviderImpl> = {
    VideoAssignmentFilterProviderImpl(get())
}
