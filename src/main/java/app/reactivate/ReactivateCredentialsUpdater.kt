/*
 * Fills the reactivate form from an email and password pair, stores both values in the view model
 * and then starts validation and reactivation.
 */
package app.reactivate

import com.elravia.elravia.presentation.reactivate.ReactivateFragment

class ReactivateCredentialsUpdater(private val fragment: ReactivateFragment) : (Pair<String, String>) -> Unit {
    override fun invoke(input: Pair<String, String>) {
        val (inputEmail, inputPass) = input

        if (!inputEmail.isBlank() && !inputPass.isBlank()) {
            fragment.bindingView.etReactivateEmail.setText(inputEmail)
            fragment.bindingView.etReactivatePassword.setText(inputPass)

            fragment.viewModel.email = inputEmail
            fragment.viewModel.password = inputPass

            fragment.viewModel.validateAndReactivate()
        }
    }
}
