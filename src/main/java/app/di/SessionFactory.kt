package app.di

import app.usecase.GetUserProfileUseCaseImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [GetUserProfileUseCaseImpl]. */
val sessionFactory: Definition<GetUserProfileUseCaseImpl> = { GetUserProfileUseCaseImpl(get(), get(), get()) }
