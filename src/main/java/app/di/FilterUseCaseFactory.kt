/*
 * Builds FilterUseCaseImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.FilterUseCaseImpl

val filterUseCaseFactory: Definition<FilterUseCaseImpl> = { FilterUseCaseImpl(get()) }
