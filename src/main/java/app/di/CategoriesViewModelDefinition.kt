/*
 * Builds CategoriesViewModel for Koin, resolving three constructor arguments by their types.
 */
package app.di

import dancer.categories.CategoriesViewModel
import org.koin.core.definition.Definition

val categoriesViewModelDefinition: Definition<CategoriesViewModel> = { CategoriesViewModel(get(), get(), get()) }
