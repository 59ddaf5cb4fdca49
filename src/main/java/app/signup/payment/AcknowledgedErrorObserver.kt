package app.signup.payment

import com.elravia.elravia.R
import com.elravia.elravia.presentation.signup.payment.SignUpPaymentFragment

/**
 * A listener class that notifies acknowledged status of an activity request for sign up activities.
 *
 * @param fragment The [SignUpPaymentFragment] as instance to show message accordingly.
 * @param viewModel The [SignUpPaymentViewModel] in which holds dismissal of the current process.
 */
class AcknowledgedErrorObserver(
    private val fragment: SignUpPaymentFragment,
    private val viewModel: SignUpPaymentViewModel
) : (Unit) -> Unit {

    /**
     * A method callback that notifies the listener about acknowledged status for sign up processes.
     *
     * @param u The event value, not used.
     */
    override fun invoke(u: Unit) {
        // viewModel.dismiss runs only after the user taps OK, so the process stays open while the
        // message is shown.
        fragment.dialogUtil.showResourceMessageWithOk(
            fragment.view, R.string.error_purchase_is_already_acknowledged
        ) { _, _ ->
            viewModel.dismiss()
        }
    }
}
