/*
 * Builds TrackingUseCaseImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.TrackingUseCaseImpl

val trackingUseCaseFactory: Definition<TrackingUseCaseImpl> = { TrackingUseCaseImpl(get()) }
