/*
 * Builds BrowseClassesViewModel for Koin; each of four get() calls resolves by parameter type.
 */
package app.di

import app.classes.navigation.BrowseClassesViewModel
import org.koin.core.definition.Definition

val browseClassesViewModelDefinition: Definition<BrowseClassesViewModel> = { BrowseClassesViewModel(get(), get(), get(), get()) }
