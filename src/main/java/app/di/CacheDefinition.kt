/*
 * Registers a factory that builds a fresh UserRefresherImpl, with its one argument resolved by
 * Koin.
 */
package app.di

import app.usecase.UserRefresherImpl
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module

internal val CacheDefinition: Module.() -> KoinDefinition<UserRefresherImpl> = {
    factory{ UserRefresherImpl(get()) }
}
