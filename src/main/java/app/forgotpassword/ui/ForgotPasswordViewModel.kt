package app.forgotpassword.ui

import android.app.Application
import app.common.events.SingleLiveEvent
import app.glide.isValidEmail
import app.usecase.ResetPasswordUseCase
import com.elravia.elravia.R
import presentation.base.BaseViewModel

class ForgotPasswordViewModel(
    val application: Application,
    val resetPasswordUseCase: ResetPasswordUseCase,
) : BaseViewModel() {
    /** Kept in step with the email field by ForgotPasswordTextWatcher. */
    var email: String = ""

    /** The reset email was requested. */
    val successEvent = SingleLiveEvent<Unit>()

    /** The email field's error text. */
    val errorEvent = SingleLiveEvent<String>()

    /** Asks the backend to send a reset link, once the email is a valid address. */
    fun resetPassword() {
        if (!email.isValidEmail()) {
            errorEvent.value = application.getString(R.string.sign_in_invalid_email)
            return
        }
        launchWith {
            runIO { resetPasswordUseCase.resetPassword(email) }
            successEvent.value = Unit
        }
    }
}
