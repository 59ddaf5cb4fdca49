/*
 * Builds UserRepositoryImpl for Koin, resolving three constructor arguments by their types.
 */
package app.di

import org.koin.core.definition.Definition
import app.repository.impl.UserRepositoryImpl

val userRepositorySingle: Definition<UserRepositoryImpl> = { UserRepositoryImpl(get(), get(), get()) }
