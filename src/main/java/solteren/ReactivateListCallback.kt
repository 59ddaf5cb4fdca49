/*
 * Forwards the purchases list to the view model so it can acknowledge them.
 */
package solteren

import app.signup.payment.SignUpPaymentViewModel
import com.android.billingclient.api.Purchase

internal class ReactivateListCallback(private val viewModel: SignUpPaymentViewModel) :
    (List<Purchase>) -> Unit {

    override fun invoke(purchases: List<Purchase>) =
        viewModel.acknowledgePurchase(purchases)
}
