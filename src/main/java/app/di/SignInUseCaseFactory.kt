/*
 * Builds SignInUseCaseImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.SignInUseCaseImpl

val signInUseCaseFactory: Definition<SignInUseCaseImpl> = { SignInUseCaseImpl(get()) }
