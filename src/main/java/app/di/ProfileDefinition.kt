/*
 * Registers a factory that gives each injection a new StudioAssignmentFetcher built from one
 * resolved dependency.
 */
package app.di

import app.usecase.StudioAssignmentFetcher
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

internal val ProfileDefinition: Module.() -> KoinDefinition<StudioAssignmentFetcher> = {
    factory{ StudioAssignmentFetcher(get()) }
}
