package app.signup.payment

import com.elravia.elravia.presentation.signup.payment.SignUpPaymentFragment
import app.error.ErrorMessage

/**
 * A listener class that passes errors of sign up activities to the fragment.
 *
 * @param fragment The [SignUpPaymentFragment] that handles the error.
 */
class ErrorObserver(private val fragment: SignUpPaymentFragment) : (ErrorMessage) -> Unit {

    /**
     * A method callback that notifies the listener about an error of a sign up process.
     *
     * @param errorResult Represents error status of a process.
     */
    override fun invoke(errorResult: ErrorMessage) {
        // Every error goes to the fragment unchanged, without filtering or mapping.
        fragment.errorHandler(errorResult)
    }
}
