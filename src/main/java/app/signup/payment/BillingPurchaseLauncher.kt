package app.signup.payment

import com.elravia.elravia.presentation.signup.payment.SignUpPaymentFragment
import com.android.billingclient.api.BillingFlowParams

/**
 * A listener class that launches billing flow for billing purchases.
 *
 * @param viewModel The [SignUpPaymentViewModel] in which holds billing client to be used for calling billing flow
 * launches.
 * @param fragment The [SignUpPaymentFragment] whose activity launches the purchase of a product.
 */
class BillingPurchaseLauncher(
    private val viewModel: SignUpPaymentViewModel,
    private val fragment: SignUpPaymentFragment
) : (BillingFlowParams) -> Unit {

    /**
     * A method that launches billing flow for the provided [billingFlowRequest] purchase.
     *
     * @param billingFlowRequest The purchase that is being used for launching the purchase flow.
     */
    override fun invoke(billingFlowRequest: BillingFlowParams) {
        // The billing flow needs a host Activity; requireActivity throws IllegalStateException if
        // the fragment is detached.
        viewModel.billingClient.run {
            launchBillingFlow(fragment.requireActivity(), billingFlowRequest)
        }
    }
}
