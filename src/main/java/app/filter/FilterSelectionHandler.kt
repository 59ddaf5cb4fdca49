/*
 * On a filter tap, recounts the selected options in the adapter's list first, so the fragment's
 * onFilterSelected sees the new count.
 */
package app.filter

import com.elravia.elravia.common.view.filter.VideoFiltersSection

class FilterSelectionHandler(val fragment: VideoFiltersSection) : (FilterOption) -> Unit {
    override fun invoke(filter: FilterOption) {
        fragment.numFilterSelected =
            fragment.filterAdapter.currentList.count { it.isSelected }
        fragment.onFilterSelected(filter)
    }
}
