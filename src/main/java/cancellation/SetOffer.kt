/*
 * Stores the chosen offer on the fragment's adapter, refreshes adapter position 2, then moves the
 * view pager to the next page.
 */
package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

class SetOffer(private val fragment: CancellationFragment) : (OfferItem) -> Unit {

    override  fun invoke(_offer: OfferItem) {
        fragment.adapter.apply {
            selectedOffer = _offer
            // Position 2 is fixed here and has to match where the adapter places the page that
            // shows the offer.
            notifyItemChanged(2)
        }
        val viewPager = fragment.binding.viewPager
        viewPager.currentItem = viewPager.currentItem + 1
    }
}
