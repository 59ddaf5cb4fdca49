package app.di

import org.koin.core.definition.Definition
import app.usecase.ClassOfferingUseCaseImpl

// Factory definition.
val getVideosByCategoryUseCase: Definition<ClassOfferingUseCaseImpl> = {
    ClassOfferingUseCaseImpl(get())
}
