/*
 * Forwards a bookmark toggle to the view model, passing the video and its isBookmarked flag
 * unchanged.
 */
package app.dancer.groupclasses

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class VideoSelectionListener(
    private val fragment: GroupClassesFragment,
) : (Video, Boolean) -> Unit {
    override fun invoke(video: Video, isBookmarked: Boolean) {
        fragment.viewModel.toggleBookmark(video, isBookmarked)
    }
}
