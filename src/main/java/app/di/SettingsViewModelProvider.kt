package app.di

import collections.CollectionsViewModel
import org.koin.core.definition.Definition

/** Koin view-model definition for [CollectionsViewModel]. */
val settingsViewModelProvider: Definition<CollectionsViewModel> = { CollectionsViewModel(get(), get(), get()) }
