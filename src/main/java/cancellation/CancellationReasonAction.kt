/*
 * Handles a reason choice made on the reason picker page. It hides the keyboard, saves the reason
 * in the fragment's view model, and then acts on the event. It either moves the pager, sets an
 * offer directly, or loads an offer inside viewModel.launchWith.
 */
package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

import com.elravia.elravia.R
import app.utils.KeyboardUtils

internal class CancellationReasonAction(private val fragment: CancellationFragment) : (CancellationEvent, String, String) -> Unit {
    override fun invoke(
        cancellationEvent: CancellationEvent,
        reason: String,
        secondaryReason: String
    ) {
        // When the fragment is not attached to an activity, activity is null and the keyboard is
        // left as it is.
        fragment.activity?.let(KeyboardUtils::hideKeyboard)
        val viewModel = fragment.viewModel
        // The reason is saved before the branch, so every event stores it, including ClickKeep,
        // which does nothing else.
        viewModel.updateReason(reason, secondaryReason)
        // For ClickBack, index 3 is the discount page in CancellationAdapter, and passing false
        // switches off smooth scrolling. ClickNext sets the offer at once, while the last three
        // offer events load theirs asynchronously.
        when (cancellationEvent) {

            // Jump straight to the discount page
            is CancellationEvent.ClickBack -> fragment.binding.viewPager.setCurrentItem(3, false)

            is CancellationEvent.ClickNext -> viewModel.offerState.value = OfferItem.OtherOfferItem(
                R.string.cancellation_other_offer_title,
                R.string.cancellation_other_offer_description,
                R.string.cancellation_other_offer_button_label
            )

            is CancellationEvent.ClickCoupon -> viewModel.launchWith { LoadBeginnerOffer(viewModel)() }

            is CancellationEvent.ClickDowngrade -> viewModel.launchWith { viewModel.getShortClassesOffer() }

            is CancellationEvent.ClickContact -> viewModel.launchWith { viewModel.getCollectionsOffer() }

            is CancellationEvent.ClickKeep -> Unit
        }
    }
}
