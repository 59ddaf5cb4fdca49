package app.di

import domain.SignInOrUpUseCaseImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [SignInOrUpUseCaseImpl]. */
val writerFactory: Definition<SignInOrUpUseCaseImpl> = { SignInOrUpUseCaseImpl(get()) }
