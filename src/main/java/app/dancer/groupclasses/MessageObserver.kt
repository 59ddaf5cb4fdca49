/*
 * Applies each new filter: the label shows the filter's active count, and the view model reruns
 * with it as search params.
 */
package app.dancer.groupclasses

import app.velriro.VideoFilterUiModel
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class MessageObserver(
    private val fragment: GroupClassesFragment,
) : (VideoFilterUiModel) -> Unit {
    override fun invoke(filter: VideoFilterUiModel) {
        fragment.updateFilterLabel(filter.countActiveFilters())
        fragment.viewModel.applyFilter(videoFilter = filter.toSearchParams())
    }
}
