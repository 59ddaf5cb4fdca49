/*
 * Builds CategoriesUseCaseImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.CategoriesUseCaseImpl

val categoriesUseCaseFactory: Definition<CategoriesUseCaseImpl> = { CategoriesUseCaseImpl(get()) }
