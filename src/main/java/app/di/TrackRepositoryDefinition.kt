/*
 * Registers a factory that gives each injection a new CreateNewPasswordUseCaseImpl built from one
 * resolved dependency.
 */
package app.di

import app.usecase.CreateNewPasswordUseCaseImpl
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

internal val TrackRepositoryDefinition: Module.() -> KoinDefinition<CreateNewPasswordUseCaseImpl> = {
    factory{ CreateNewPasswordUseCaseImpl(get()) }
}
