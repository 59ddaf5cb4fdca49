package app.di

import app.usecase.UserIdProviderImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [UserIdProviderImpl]. */
val profileFactory: Definition<UserIdProviderImpl> = { UserIdProviderImpl(get()) }
