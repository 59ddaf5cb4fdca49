/*
 * Sets the clear-filters label text from the number of active filters.
 */
package app.velriro

import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment

class ClearFiltersLabelUpdater(
    private val fragment: VelriRoFragment
) : Function1<Int?, Unit> {

    override fun invoke(numFilters: Int?) {
        // A count of 0 gives an empty label. Null or any other count goes into the format string.
        // With no context the label becomes null.
        val label = if (numFilters == 0) "" else fragment.context?.getString(R.string.label_clear_filters, numFilters)
        fragment.bindingView.tvVelriRoClear
            .text = label
    }
}
