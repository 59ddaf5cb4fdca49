package app.di

import app.usecase.CategoryFlowUseCaseImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [CategoryFlowUseCaseImpl]. */
val playbackFactory: Definition<CategoryFlowUseCaseImpl> = { CategoryFlowUseCaseImpl(get()) }
