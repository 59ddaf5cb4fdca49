package app.di

import app.instructor.InstructorsViewModel
import org.koin.core.definition.Definition

/** Koin view-model definition for [InstructorsViewModel]. */
val catalogViewModelProvider: Definition<InstructorsViewModel> = { InstructorsViewModel(get(), get(), get()) }
