package app.di

import app.usecase.InstructorObserverImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [InstructorObserverImpl]. */
val backendClientFactory: Definition<InstructorObserverImpl> = { InstructorObserverImpl(get()) }
