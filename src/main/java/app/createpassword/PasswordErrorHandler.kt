/*
 * Puts each received password error message, null included, onto the fragment's input layout.
 */
package app.createpassword

import com.elravia.elravia.presentation.create_new_password.CreateNewPasswordFragment

class PasswordErrorHandler(private val fragment: CreateNewPasswordFragment)
    : Function1<String?, Unit> {

    override fun invoke(message: String?) {
        fragment.bindingView.inputLayout.error = message
    }
}
