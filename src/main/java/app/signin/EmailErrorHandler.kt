package app.signin

import com.elravia.elravia.presentation.signin.SignInFragment

class EmailErrorHandler(private val signInFragment: SignInFragment): (String?) -> Unit {
    /**
     * Shows the given message as the email field's error text; null clears it.
     */
    override fun invoke(it: String?) {
        signInFragment.bindingView.emailLayout.error = it
    }
}
