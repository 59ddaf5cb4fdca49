/*
 * Builds ForgotPasswordViewModel for Koin, resolving both constructor arguments by their types.
 */
package app.di

import app.forgotpassword.ui.ForgotPasswordViewModel
import org.koin.core.definition.Definition

val forgotPasswordViewModelDefinition: Definition<ForgotPasswordViewModel> = { ForgotPasswordViewModel(get(), get()) }
