package pastdue

import com.elravia.elravia.presentation.pastdue.PastDueFragment

/**
 * Submits the entered password so the view model can update the user's Stripe payment.
 */
class PasswordSubmitAction(private val fragment: PastDueFragment) : (String) -> Unit {
    /**
     * The view model uses the client secret it fetched earlier.
     */
    override fun invoke(password: String) {
        fragment.viewModel.updateUserPayment(password)
    }
}
