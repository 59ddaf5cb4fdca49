/*
 * Clears the password error and stores the typed password in the reactivate view model after each
 * edit.
 */
package app.reactivate

import android.text.Editable
import android.text.TextWatcher
import com.elravia.elravia.presentation.reactivate.ReactivateFragment

class PasswordTextWatcher(private val fragment: ReactivateFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Unlike the email watcher, this one does not copy the password into the sign-up view model.
     */
    override fun afterTextChanged(s: Editable?) {
        fragment.bindingView.tilReactivatePassword.error = null
        fragment.viewModel.password = s.toString()
    }
}
