/*
 * Validates the email and password held in SignInViewModel. It starts the sign-in coroutine only
 * when both are valid. SignInFragment wraps this action in its debouncer. Every call first
 * publishes the credentials to mainViewModel.pairState and then sets or clears both error
 * messages.
 */
package com.elravia.elravia.presentation.signin

import app.signin.ResetErrorAndTrackLogin
import app.signin.SignInCoroutine
import app.glide.isLongEnough
import app.glide.isValidEmail
import com.elravia.elravia.R

/** Validates the entered credentials and starts the sign-in when both are valid. */
class SignInSubmitAction(private val view: SignInFragment) : () -> Unit {
    override fun invoke() {
        val mainViewModel = view.mainViewModel
        val viewModel = view.viewModel
        // This is written before validation, so observers such as ReactivateFragment get the pair
        // even when the input is rejected.
        mainViewModel.pairState.value = Pair(viewModel.email, viewModel.password)
        val emailValid = viewModel.email.isValidEmail()
        val passwordValid = viewModel.password.isLongEnough()

        // Both errors are reassigned on every call, and null clears an earlier message. For
        // example, a valid email with a short password sets emailError to null, sets passwordError
        // to a message, and launches nothing.
        viewModel.emailError.value =
            if (emailValid) {
                null
            } else {
                viewModel.application.getString(R.string.sign_in_invalid_email)
            }

        viewModel.passwordError.value =
            if (passwordValid) {
                null
            } else {
                viewModel.application
                    .getString(R.string.sign_in_invalid_password)
            }

        // The sign-in is launched only when both checks pass, with ResetErrorAndTrackLogin as the
        // postProcess step.
        if (emailValid && passwordValid) {
            viewModel.launchWith(
                postProcess = ResetErrorAndTrackLogin(viewModel),
                block = { SignInCoroutine(viewModel)() },
            )
        }
    }
}
