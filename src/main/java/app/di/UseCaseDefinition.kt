/*
 * Registers a factory that builds a fresh VideoWatchMarkerImpl, with its one argument resolved by
 * Koin.
 */
package app.di

import app.usecase.VideoWatchMarkerImpl
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

internal val UseCaseDefinition: Module.() -> KoinDefinition<VideoWatchMarkerImpl> = {
    factory{ VideoWatchMarkerImpl(get()) }
}
