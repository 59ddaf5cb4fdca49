/*
 * Builds ResourceRepositoryImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.repository.impl.ResourceRepositoryImpl

val resourceRepositorySingle: Definition<ResourceRepositoryImpl> = { ResourceRepositoryImpl(get()) }
