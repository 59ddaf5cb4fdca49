package solteren

import app.signup.payment.SignUpPaymentViewModel

internal class ReactivateListCallback(private val viewModel: SignUpPaymentViewModel) :
    (List<*>) -> Unit {

    /**
     * Passes the untyped purchase list, empty ones included, straight to acknowledgePurchase.
     */
    override fun invoke(purchases: List<*>) =
        viewModel.acknowledgePurchase(purchases)
}
