/*
 * Responds to any billing result by refetching Play Store data; the result itself is ignored.
 */
package solteren

import com.android.billingclient.api.BillingResult
import app.signup.payment.SignUpPaymentViewModel

internal class ReactivateRetryCallback(private val viewModel: SignUpPaymentViewModel) :
    (BillingResult) -> Unit {

    override fun invoke(billingResult: BillingResult) =
        viewModel.fetchPlayStoreData()
}
