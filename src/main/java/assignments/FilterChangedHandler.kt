/*
 * Handles a new filter selection: it first updates the filter button's label, then reloads
 * assignments with the filter's search parameters, which cancels any load still running.
 */
package assignments

import app.velriro.VideoFilterUiModel
import app.glide.setFilterLabelFromState
import com.elravia.elravia.presentation.dancer.assignments.MyAssignmentsFragment

class FilterChangedHandler(private val fragment: MyAssignmentsFragment) : (VideoFilterUiModel) -> Unit {
    override fun invoke(videoFilter: VideoFilterUiModel) {
        fragment.filterBtnView.tvVideoFilterLabel.setFilterLabelFromState(videoFilter)
        fragment.viewModel.loadAssignments(
            videoFilter.toSearchParams()
        )
    }
}
