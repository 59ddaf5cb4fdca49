package solteren

import a5.e_2
import app.signup.payment.SignUpPaymentViewModel

internal class ReactivateRetryCallback(private val viewModel: SignUpPaymentViewModel) :
    (e_2) -> Unit {

    /**
     * The billing result is ignored. Any call simply refetches Play Store data.
     */
    override fun invoke(billingResult: e_2) =
        viewModel.fetchPlayStoreData()
}
