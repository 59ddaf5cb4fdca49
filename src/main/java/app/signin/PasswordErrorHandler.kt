package app.signin

import com.elravia.elravia.presentation.signin.SignInFragment

class PasswordErrorHandler(private val signInFragment: SignInFragment): (String?) -> Unit {
    /**
     * Shows the given message as the password field's error text; null clears it.
     */
    override fun invoke(it: String?) {
        signInFragment.bindingView.passwordLayout.error = it
    }
}
