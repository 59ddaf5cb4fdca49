/*
 * Applies a newly chosen video filter: the label first shows its active-filter count, then the
 * view model filters with the filter converted to search parameters.
 */
package app.favorites

import app.velriro.VideoFilterUiModel
import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment

class ResultObserver(private val fragment: FavoriteGroupClassesFragment) : (VideoFilterUiModel) -> Unit {
    override fun invoke(newFilter: VideoFilterUiModel) {
        fragment.updateFilterLabel(newFilter.countActiveFilters())
        fragment.viewModel.applyFilter(videoFilter = newFilter.toSearchParams())
    }
}
