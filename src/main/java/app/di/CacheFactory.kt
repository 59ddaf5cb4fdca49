package app.di

import app.usecase.PlayStoreProductListerImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [PlayStoreProductListerImpl]. */
val cacheFactory: Definition<PlayStoreProductListerImpl> = { PlayStoreProductListerImpl(get()) }
