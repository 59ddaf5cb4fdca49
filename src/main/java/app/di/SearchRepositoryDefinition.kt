/*
 * Registers a factory that gives each injection a new VideoProgressUpdaterImpl built from one
 * resolved dependency.
 */
package app.di

import app.usecase.VideoProgressUpdaterImpl
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

internal val SearchRepositoryDefinition: Module.() -> KoinDefinition<VideoProgressUpdaterImpl> = {
    factory{ VideoProgressUpdaterImpl(get()) }
}
