/*
 * Keeps the reactivate email field, the reactivate view model and the shared sign-up view model in
 * step as the user types, clearing any shown email error on each edit.
 */
package app.reactivate

import android.text.Editable
import android.text.TextWatcher
import com.elravia.elravia.presentation.reactivate.ReactivateFragment

class EmailTextWatcher(private val fragment: ReactivateFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        fragment.bindingView.tilReactivateEmail.error = null
        fragment.viewModel.email = s.toString()
        // Mirrors the just-stored email into the sign-up view model's observable input, so both
        // view models hold the same string.
        fragment.signUpViewModel.emailInput.value = fragment.viewModel.email
    }
}
