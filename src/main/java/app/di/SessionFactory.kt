package app.di

import domain.UserProfileLoaderImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [UserProfileLoaderImpl]. */
val sessionFactory: Definition<UserProfileLoaderImpl> = { UserProfileLoaderImpl(get()) }
