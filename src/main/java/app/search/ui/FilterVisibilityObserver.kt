/*
 * Shows or hides the filter button; hidden means GONE, so the button takes up no layout space.
 */
package app.search.ui

import android.view.View
import com.elravia.elravia.presentation.dancer.search.SearchFragment

class FilterVisibilityObserver(
    private val fragment: SearchFragment
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        fragment.filterBtnView.filterButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
