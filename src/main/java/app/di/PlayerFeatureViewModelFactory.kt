package app.di

import classhistory.ClassHistoryViewModel
import org.koin.core.definition.Definition

// View model definition.
val playerFeatureViewModel: Definition<ClassHistoryViewModel> = {
    ClassHistoryViewModel(get(), get(), get())
}
