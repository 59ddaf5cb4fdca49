/*
 * Registers a factory that gives each injection a new VideoEventRecorderImpl built from one
 * resolved dependency.
 */
package app.di

import app.usecase.VideoEventRecorderImpl
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

internal val PlaylistRepositoryDefinition: Module.() -> KoinDefinition<VideoEventRecorderImpl> = {
    factory{ VideoEventRecorderImpl(get()) }
}
