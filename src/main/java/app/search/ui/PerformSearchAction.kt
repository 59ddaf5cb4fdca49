/*
 * Runs a search: hides the keyboard, resets the filter label and loads the search filter. Then,
 * for a non-empty query, it starts loading every result section. For an empty query, it clears
 * those sections and loads popular videos.
 */
package app.search.ui

import app.glide.setFilterLabel
import app.filter.AssignmentFilter
import app.utils.KeyboardUtils
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.search.SearchFragment

class PerformSearchAction(
    private val fragment: SearchFragment
) : () -> Unit {

    override fun invoke() {
        val activity = fragment.requireActivity()
        KeyboardUtils.hideKeyboard(activity)
        fragment.filterBtnView.tvVideoFilterLabel.setFilterLabel(0)
        fragment.filterViewModel.getFilterByKey("search_classes")
        val viewModel = fragment.viewModel
        val query = viewModel.searchQuery
        val isEmpty = query.isEmpty()
        // Each section loads separately; styles, collections and courses each run in their own
        // launched coroutine.
        if (!isEmpty) {
            viewModel.launchWith { StylesLoader(viewModel).invoke(this) }
            viewModel.launchWith { CollectionsLoader(viewModel).load() }
            viewModel.loadInstructors()
            viewModel.launchWith { GetCoursesContinuation(viewModel).invoke() }
            viewModel.loadVideos(AssignmentFilter())
            viewModel.headingResource.value = R.string.label_classes
            viewModel.track("Perform search", mapOf("Search criteria" to query))
        } else {
            // Emptying these lists clears results left over from an earlier query.
            viewModel.styles.value = emptyList()
            viewModel.collections.value = emptyList()
            viewModel.instructors.value = emptyList()
            viewModel.videoList.value = emptyList()
            viewModel.getPopularVideos()
        }
    }
}
