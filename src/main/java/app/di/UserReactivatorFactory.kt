package app.di

import org.koin.core.definition.Definition
import usecase.UserReactivatorImpl

/**
 * The dependency resolves by its parameter type whenever this lambda runs.
 */
val userReactivatorFactory: Definition<UserReactivatorImpl> = { UserReactivatorImpl(get()) }
