package app.forgotpassword.ui

import com.elravia.elravia.presentation.forgot_password.ForgotPasswordFragment

/** The reset button's action, run through the fragment's debouncer. */
class ResendTimerAction(private val fragment: ForgotPasswordFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.resetPassword()
    }
}
