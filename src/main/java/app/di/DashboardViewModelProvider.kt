package app.di

import assignments.AssignmentsViewModel
import org.koin.core.definition.Definition

/** Koin view-model definition for [AssignmentsViewModel]. */
val dashboardViewModelProvider: Definition<AssignmentsViewModel> = { AssignmentsViewModel(get(), get(), get()) }
