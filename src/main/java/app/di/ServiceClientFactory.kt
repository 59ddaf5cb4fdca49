package app.di

import app.usecase.UserKeyProvider
import org.koin.core.definition.Definition

/** Koin factory definition for [UserKeyProvider]. */
val serviceClientFactory: Definition<UserKeyProvider> = { UserKeyProvider(get()) }
