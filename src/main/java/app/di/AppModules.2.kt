package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin builds the Module and runs AppModuleDefinition on it once.
 */
val appModule: Module = module(moduleDeclaration = AppModuleDefinition)
