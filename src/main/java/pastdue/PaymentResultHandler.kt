package pastdue

import com.elravia.elravia.R
import com.elravia.elravia.presentation.pastdue.PastDueFragment
import com.stripe.android.payments.paymentlauncher.PaymentResult
import dialogs.PasswordConfirmationDialog

/**
 * Stripe's answer to the card confirmation: once the card is saved the member confirms the
 * password, which the update of the payment needs; a failure is shown.
 */
class PaymentResultHandler(private val fragment: PastDueFragment) : (PaymentResult) -> Unit {
    override fun invoke(result: PaymentResult) {
        fragment.viewModel.isLoading.value = false
        when (result) {
            is PaymentResult.Completed ->
                PasswordConfirmationDialog.create(fragment.requireContext(), PasswordSubmitAction(fragment)).show()
            is PaymentResult.Failed ->
                fragment.dialogUtil.showMessage(fragment.view, result.throwable.message ?: fragment.getString(R.string.error_billing_unavailable))
            is PaymentResult.Canceled -> Unit
        }
    }
}
