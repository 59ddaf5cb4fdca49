package app.di

import cancellation.CancellationViewModel
import org.koin.core.definition.Definition

/** Koin view-model definition for [CancellationViewModel]. */
val checkoutViewModelProvider: Definition<CancellationViewModel> = { CancellationViewModel(get(), get(), get(), get(), get(), get()) }
