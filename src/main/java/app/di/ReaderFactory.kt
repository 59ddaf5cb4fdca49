package app.di

import app.usecase.CollectionsUseCaseImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [CollectionsUseCaseImpl]. */
val readerFactory: Definition<CollectionsUseCaseImpl> = { CollectionsUseCaseImpl(get()) }
