/*
 * Shows the style row with each new non-empty style list, or hides it by setting the row count to
 * zero when the list is empty.
 */
package app.search.ui

import com.elravia.elravia.domain.model.Style
import com.elravia.elravia.presentation.dancer.search.SearchFragment

class StylesObserver(
    private val fragment: SearchFragment
) : (List<Style>) -> Unit {

    override fun invoke(list: List<Style>) {
        val styleAdapter = fragment.styleAdapter
        if (!list.isEmpty()) {
            styleAdapter.rowCount = 1
            styleAdapter.childAdapter.submitList(list)
        } else {
            styleAdapter.rowCount = 0
        }
        // Refreshes the row so that the new count shows.
        styleAdapter.notifyDataSetChanged()
    }
}
