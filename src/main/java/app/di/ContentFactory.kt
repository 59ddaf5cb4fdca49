package app.di

import app.usecase.UserProfileUpdaterImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [UserProfileUpdaterImpl]. */
val contentFactory: Definition<UserProfileUpdaterImpl> = { UserProfileUpdaterImpl(get()) }
