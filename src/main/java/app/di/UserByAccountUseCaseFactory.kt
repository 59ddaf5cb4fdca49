/*
 * Builds UserByAccountUseCaseImpl for Koin, resolving its one dependency through get().
 */
package app.di

import org.koin.core.definition.Definition
import app.usecase.UserByAccountUseCaseImpl

val userByAccountUseCaseFactory: Definition<UserByAccountUseCaseImpl> = { UserByAccountUseCaseImpl(get()) }
