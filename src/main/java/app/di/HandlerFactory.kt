package app.di

import app.usecase.EventLoggerImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [EventLoggerImpl]. */
val handlerFactory: Definition<EventLoggerImpl> = { EventLoggerImpl(get()) }
