package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

import com.elravia.elravia.R
import util.hideKeyboard

private class CancellationReasonAction(private val fragment: CancellationFragment) : (CancellationOfferType, String, String) -> Unit {
    override fun invoke(
        cancellationEvent: CancellationOfferType,
        reason: String,
        secondaryReason: String
    ) {
        // With no attached activity, hiding the keyboard is skipped.
        fragment.activity?.apply { hideKeyboard() }
        val viewModel = fragment.viewModel
        // Both reasons are stored for every event, before any page change or offer update.
        viewModel.updateReason(reason, secondaryReason)
        // Only ClickNext sets the offer directly; the three offer setters run through launchWith.
        when (cancellationEvent) {

            // Jump straight to the discount page
            is CancellationOfferType.ClickBack -> fragment.binding.viewPager.setCurrentItem(3, false)

            is CancellationOfferType.ClickNext -> viewModel.offer.value = OfferItem.Other(
                R.string.cancellation_other_offer_title,
                R.string.cancellation_other_offer_description,
                R.string.cancellation_other_offer_button_label
            )

            is CancellationOfferType.ClickCoupon -> viewModel.launchWith { viewModel.setBeginnerOffer() }

            is CancellationOfferType.ClickDowngrade -> viewModel.launchWith { viewModel.setDowngradeOffer() }

            is CancellationOfferType.ClickContact -> viewModel.launchWith { viewModel.setCancellationOffer() }
        }
    }
}
