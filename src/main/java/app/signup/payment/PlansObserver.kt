package app.signup.payment

import com.android.billingclient.api.Purchase

/**
 * A listener class that passes the plans list to the view model.
 *
 * @param viewModel Represents an [SignUpPaymentViewModel] in which this plans observer listens to, updates and calls
 * its methods.
 */
class PlansObserver(private val viewModel: SignUpPaymentViewModel) : (List<Purchase>) -> Unit {

    /**
     * A method callback that notifies the changes on the plans.
     *
     * @param plans Represents the plans that are passed when this observer is invoked.
     */
    override fun invoke(plans: List<Purchase>) {
        // The list is forwarded unchanged to be acknowledged.
        viewModel.acknowledgePurchase(plans)
    }
}
