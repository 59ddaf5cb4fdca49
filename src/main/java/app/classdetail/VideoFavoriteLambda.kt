/*
 * Forwards a bookmark toggle for the video, with the requested favorite state, to the view model.
 */
package app.classdetail

import com.elravia.elravia.domain.model.Video

class VideoFavoriteLambda(private val fragment: ClassDetailFragment) : Function2<Video, Boolean, Unit> {
    override fun invoke(video: Video, favorite: Boolean) = with(fragment) {
        viewModel.toggleBookmark(video, favorite)
    }
}
