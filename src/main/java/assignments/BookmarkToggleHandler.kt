/*
 * Forwards a bookmark toggle from the list to the fragment's view model, swapping the argument
 * order to fit updateWatchlist.
 */
package assignments

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.assignments.MyAssignmentsFragment

class BookmarkToggleHandler(private val fragment: MyAssignmentsFragment) : (Video, Boolean) -> Unit {
    override fun invoke(video: Video, bookmarked: Boolean) {
        fragment.viewModel.updateWatchlist(bookmarked, video)
    }
}
