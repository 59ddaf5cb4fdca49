package app.di

import org.koin.core.definition.Definition
import app.signup.payment.SignUpPaymentViewModel

/** Koin view-model definition for [SignUpPaymentViewModel]. */
val purchaseViewModelProvider: Definition<SignUpPaymentViewModel> = { SignUpPaymentViewModel(get(), get(), get(), get(), get(), get(), get(), get()) }
