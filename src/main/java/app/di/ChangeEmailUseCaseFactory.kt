/*
 * Builds ChangeEmailUseCaseImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.ChangeEmailUseCaseImpl

val changeEmailUseCaseFactory: Definition<ChangeEmailUseCaseImpl> = { ChangeEmailUseCaseImpl(get()) }
