/*
 * Handles a toggled filter option by passing it to the view model, then requesting a fresh
 * filtered-video count for the source screen.
 */
package app.velriro

import app.filter.FilterOption
import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment

class OptionSelectedAction(
    private val fragment: VelriRoFragment
) : Function1<FilterOption, Unit> {

    override fun invoke(filter: FilterOption) {
        fragment.viewModel.filterChange(filter)
        fragment.viewModel.getNumFilteredVideos(fragment.navArgs.sourceScreen)
    }
}
