/*
 * Builds UpdateWatchProgressUseCaseImpl for Koin, resolving its one dependency from the container.
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.UpdateWatchProgressUseCaseImpl

val updateWatchProgressUseCaseFactory: Definition<UpdateWatchProgressUseCaseImpl> = { UpdateWatchProgressUseCaseImpl(get()) }
