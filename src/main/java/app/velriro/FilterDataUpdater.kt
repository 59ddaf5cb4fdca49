/*
 * Merges the fragment's navigation arguments into incoming filters, stores and posts them through
 * the view model, then selects and requests the matching video count.
 */
package app.velriro

import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment

class FilterDataUpdater(
    private val fragment: VelriRoFragment
) : Function1<VideoFilterUiModel, Unit> {

    override fun invoke(filters: VideoFilterUiModel) {
        // Filtering is enabled only when the screen was opened from "my_assignments".
        fragment.viewModel.filterEnabled.value = fragment.navArgs.sourceScreen == "my_assignments"
        val viewModel = fragment.viewModel
        // The fixed resource pair, query and series flag always come from the navigation
        // arguments, overwriting what the incoming model carried.
        filters.fixedFilter = Pair(fragment.navArgs.resourceId, fragment.navArgs.resourceType)
        filters.query = fragment.navArgs.query
        filters.belongToSeries = fragment.navArgs.belongToSeries
        viewModel.filterModel = filters
        viewModel.filtersLiveData.value = filters
        viewModel.selectFilter()
        fragment.viewModel.getNumFilteredVideos(fragment.navArgs.sourceScreen)
    }
}
