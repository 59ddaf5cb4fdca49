package solteren

import app.signup.payment.SignUpPaymentViewModel
import billing.BillingUpdate
import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment

internal class ReactivateBillingCallback(
    private val viewModel: SignUpPaymentViewModel,
    private val fragment: SolteRenFragment
) : (BillingUpdate) -> Unit {

    /**
     * requireActivity throws IllegalStateException if an update arrives after the fragment has
     * detached from its activity.
     */
    override fun invoke(billingUpdate: BillingUpdate) =
        viewModel.billingClient.handleUpdate(fragment.requireActivity(), billingUpdate)
}
