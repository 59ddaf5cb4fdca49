/*
 * Pushes a password validation message, or null to clear it, onto the reactivate screen's password
 * input layout.
 */
package app.reactivate

import com.elravia.elravia.presentation.reactivate.ReactivateFragment

class PasswordErrorSetter(private val fragment: ReactivateFragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        fragment.bindingView.tilReactivatePassword.error = message
    }
}
