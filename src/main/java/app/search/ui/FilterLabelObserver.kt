/*
 * On each new filter state, updates the filter button's label and reloads videos with search
 * parameters built from that state.
 */
package app.search.ui

import app.velriro.VideoFilterUiModel
import app.glide.setFilterLabelFromState
import com.elravia.elravia.presentation.dancer.search.SearchFragment

class FilterLabelObserver(
    private val fragment: SearchFragment
) : (VideoFilterUiModel) -> Unit {

    override fun invoke(state: VideoFilterUiModel) {
        fragment.filterBtnView.tvVideoFilterLabel.setFilterLabelFromState(state)
        fragment.viewModel.loadVideos(state.toSearchParams())
    }
}
