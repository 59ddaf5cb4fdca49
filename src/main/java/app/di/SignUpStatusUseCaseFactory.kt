/*
 * Builds SignUpStatusUseCaseImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.SignUpStatusUseCaseImpl

val signUpStatusUseCaseFactory: Definition<SignUpStatusUseCaseImpl> = { SignUpStatusUseCaseImpl(get()) }
