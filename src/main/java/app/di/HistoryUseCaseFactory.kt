package app.di

import org.koin.core.definition.Definition
import app.usecase.VideoCacheClearerImpl

// Factory definition.
val clearHistoryUseCase: Definition<VideoCacheClearerImpl> = {
    VideoCacheClearerImpl(get())
}
