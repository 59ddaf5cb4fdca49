/*
 * Starts the Play billing purchase flow for the given parameters, using the view model's billing
 * client and the fragment's host activity.
 */
package solteren

import app.signup.payment.SignUpPaymentViewModel
import com.android.billingclient.api.BillingFlowParams
import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment

internal class ReactivateBillingCallback(
    private val viewModel: SignUpPaymentViewModel,
    private val fragment: SolteRenFragment
) : (BillingFlowParams) -> Unit {

    override fun invoke(billingUpdate: BillingFlowParams) {
        // requireActivity throws if the fragment is not attached.
        viewModel.billingClient.launchBillingFlow(fragment.requireActivity(), billingUpdate)
    }
}
