package app.signup.payment

import com.elravia.elravia.presentation.signup.payment.SignUpPaymentFragment

/**
 * A listener class that notifies loading status of an activity request for sign up activities.
 *
 * @param fragment The [SignUpPaymentFragment] that shows or hides its loading dialog.
 */
class LoadingObserver(private val fragment: SignUpPaymentFragment) : (Boolean) -> Unit {

    /**
     * A method callback that notifies the listener about loading status for sign up processes.
     *
     * @param isLoading Represents loading status of a process in which true is the process is ongoing.
     */
    override fun invoke(isLoading: Boolean) {
        // True shows the fragment's loading dialog and false hides it; no state is kept here.
        fragment.loadingDialogHandler(isLoading)
    }
}
