package app.di

import app.usecase.SignInUseCaseImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [SignInUseCaseImpl]. */
val writerFactory: Definition<SignInUseCaseImpl> = { SignInUseCaseImpl(get()) }
