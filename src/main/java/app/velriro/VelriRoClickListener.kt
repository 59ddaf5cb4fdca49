/*
 * Click listener for the filter screen whose action code picks the behaviour: code 0 resets the
 * filters, and any other code applies them through the fragment.
 */
package app.velriro

import android.view.View
import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment

class VelriRoClickListener(
    private val fragment: VelriRoFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val viewModel = fragment.viewModel
                val resourceId = fragment.navArgs.resourceId
                val resourceType = fragment.navArgs.resourceType
                val query = fragment.navArgs.query
                // The arguments are read before launchWith, so the block uses the values as they
                // were at click time.
                val sourceScreen = fragment.navArgs.sourceScreen
                // Clears every selected filter, then restores the fixed resource filter and the query
                viewModel.launchWith(false) {
                    // The reset mutates the current filterModel object in place inside runDefault.
                    // The same object comes back and is refilled below.
                    val filters = viewModel.runDefault {
                        val data = viewModel.filterModel
                        data.reset()
                        data
                    }
                    filters.fixedFilter = Pair(resourceId, resourceType)
                    filters.query = query
                    viewModel.filterModel = filters
                    viewModel.filtersLiveData.value = filters
                    viewModel.selectFilter()
                    viewModel.getNumFilteredVideos(sourceScreen)
                    // Counted from filterModel after it was replaced with filters.
                    viewModel.filteredCount.value = viewModel.filterModel.countActiveFilters()
                }
            }
            // Action 1 and every other non-zero code do the same thing: both call applyFilters.
            1 -> {
                fragment.applyFilters()
            }
            else -> {
                fragment.applyFilters()
            }
        }
    }
}
