/*
 * Stores the end date on the fragment's adapter, refreshes adapter position 4, then moves the view
 * pager to the next page.
 */
package cancellation

import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

class SetCancellationDate(private val fragment: CancellationFragment) : (String) -> Unit {

    override fun invoke(endDate: String) {
        fragment.adapter.apply {
            downgradeDate = endDate
            // Position 4 is fixed here and has to match where the adapter places the page that
            // shows the date.
            notifyItemChanged(4)
        }
        val viewPager = fragment.binding.viewPager
        viewPager.currentItem = viewPager.currentItem + 1
    }
}
