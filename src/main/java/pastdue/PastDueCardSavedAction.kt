/*
 * Callback that shows the card-updated success message with an OK button handled by a
 * ClickDispatcher for the fragment, ignoring the saved flag.
 */
package pastdue

import com.elravia.elravia.R
import com.elravia.elravia.presentation.pastdue.PastDueFragment
import presentation.base.ClickDispatcher

class PastDueCardSavedAction(private val fragment: PastDueFragment) :(Boolean) -> Unit {
    override fun invoke(saved: Boolean) {
        fragment.dialogUtil.showResourceMessageWithOk(
            fragment.view,
            R.string.payment_info_update_stripe_card_successfully,
            ClickDispatcher(fragment)
        )
    }
}
