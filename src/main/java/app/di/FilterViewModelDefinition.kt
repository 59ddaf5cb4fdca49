/*
 * Builds FilterViewModel for Koin, resolving both constructor arguments by their types.
 */
package app.di

import app.main.FilterViewModel
import org.koin.core.definition.Definition

val filterViewModelDefinition: Definition<FilterViewModel> = {
        FilterViewModel(get(), get())
    }
