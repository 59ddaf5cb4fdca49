/*
 * Confirms a Stripe setup intent for the given client secret, using the card entered in the
 * fragment.
 */
package pastdue

import com.elravia.elravia.presentation.pastdue.PastDueFragment
import com.stripe.android.model.ConfirmSetupIntentParams

class ConfirmSetupIntentAction(
    private val fragment: PastDueFragment,
    private val viewModel: PastDueViewModel
) : (String) -> Unit {

    override fun invoke(clientSecret: String) {
        // When the card input yields no params, nothing runs and loading is never flagged.
        fragment.bindingView.cardInput.paymentMethodCreateParams?.let {
            viewModel.isLoading.postValue(true)
            fragment.paymentLauncher.confirm(
                ConfirmSetupIntentParams.create(it, clientSecret)
            )
        }
    }
}
