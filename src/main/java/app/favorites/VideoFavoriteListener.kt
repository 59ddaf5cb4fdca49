/*
 * Forwards a favorite toggle to the view model, where the like flag is passed unchanged to
 * toggleBookmark.
 */
package app.favorites

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment

class VideoFavoriteListener(private val fragment: FavoriteGroupClassesFragment) : (Video, Boolean) -> Unit {
    override fun invoke(video: Video, like: Boolean) {
        fragment.viewModel.toggleBookmark(video, like)
    }
}
