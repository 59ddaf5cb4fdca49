/*
 * Shows the purchase-already-acknowledged message with an OK button whose listener wraps the
 * payment view model, so the model handles that OK tap.
 */
package solteren

import app.signup.payment.PurchaseAcknowledgedListener
import app.signup.payment.SignUpPaymentViewModel
import com.elravia.elravia.R
import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment

internal class ReactivateAcknowledgedCallback(
    private val fragment: SolteRenFragment,
    private val viewModel: SignUpPaymentViewModel
) : (Unit) -> Unit {

    /**
     * The Unit argument carries no data and is ignored.
     */
    override fun invoke(error: Unit) =
        fragment.dialogUtil.showResourceMessageWithOk(
            fragment.view,
            R.string.error_purchase_is_already_acknowledged,
            PurchaseAcknowledgedListener(viewModel)
        )
}
