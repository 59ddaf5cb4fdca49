package app.di

import app.usecase.ProfileFavoriteUseCaseImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [ProfileFavoriteUseCaseImpl]. */
val trackerFactory: Definition<ProfileFavoriteUseCaseImpl> = { ProfileFavoriteUseCaseImpl(get()) }
