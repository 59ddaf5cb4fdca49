package app.signup.payment

import com.android.billingclient.api.BillingResult

/**
 * A listener class that dismisses the current sign up process.
 *
 * @param viewModel The [SignUpPaymentViewModel] whose process is dismissed.
 */
class DismissObserver(private val viewModel: SignUpPaymentViewModel) : (BillingResult) -> Unit {

    /**
     * A method callback that dismisses the current sign up process.
     *
     * @param result The event value, not used.
     */
    override fun invoke(result: BillingResult) {
        // The result is ignored; every purchase result dismisses the process.
        viewModel.dismiss()
    }
}
