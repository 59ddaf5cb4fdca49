/*
 * Pushes an email validation message, or null to clear it, onto the reactivate screen's email
 * input layout.
 */
package app.reactivate

import com.elravia.elravia.presentation.reactivate.ReactivateFragment

class EmailErrorSetter(private val fragment: ReactivateFragment) : (String?) -> Unit {
    override fun invoke(message: String?) {
        fragment.bindingView.tilReactivateEmail.error = message
    }
}
