package app.di

import app.usecase.StyleSearchImpl
import org.koin.core.definition.Definition

/** Koin factory definition for [StyleSearchImpl]. */
val progressFactory: Definition<StyleSearchImpl> = { StyleSearchImpl(get()) }
