/*
 * Turns a bookmark tap on a video into a ToggleBookmarkCoroutine started through the search view
 * model's launchWith, passing the current liked flag.
 */
package app.search.ui

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.search.SearchFragment

class VideoClickHandler(private val fragment: SearchFragment) : (Video, Boolean) -> Unit {
    override fun invoke(video: Video, isLiked: Boolean) { fragment.viewModel.launchWith(false, block = ToggleBookmarkCoroutine(fragment.viewModel, isLiked, video)) }
}
