package app.di

import org.koin.core.definition.Definition
import app.usecase.InstructorLookupImpl

// Factory definition.
val syncFavoriteUseCase: Definition<InstructorLookupImpl> = {
    InstructorLookupImpl(get())
}
