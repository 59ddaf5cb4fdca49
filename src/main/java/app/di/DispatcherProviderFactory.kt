package app.di

import org.koin.core.definition.Definition

// Single definition.
val dispatcherProviderFactory: Definition<DefaultDispatcherProvider> = { DefaultDispatcherProvider() }
