/*
 * Builds CollectionsUseCaseImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.CollectionsUseCaseImpl

val collectionsUseCaseFactory: Definition<CollectionsUseCaseImpl> = { CollectionsUseCaseImpl(get()) }
