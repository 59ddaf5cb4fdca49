package app.di

import domain.UserKeyProviderImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [UserKeyProviderImpl]. */
val serviceClientFactory: Definition<UserKeyProviderImpl> = { UserKeyProviderImpl(get()) }
