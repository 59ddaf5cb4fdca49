/*
 * Copies the email field's text into the view model after each edit, clearing the field's error
 * first; the other callbacks do nothing.
 */
package app.forgotpassword.ui

import android.text.Editable
import android.text.TextWatcher
import com.elravia.elravia.presentation.forgot_password.ForgotPasswordFragment

class ForgotPasswordTextWatcher(private val fragment: ForgotPasswordFragment) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        fragment.bindingView.inputLayout.error = null
        // A null Editable would store the text "null".
        fragment.viewModel.email = s.toString()
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}
