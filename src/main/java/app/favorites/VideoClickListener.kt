/*
 * Opens a tapped video's class detail, passing a section title the view model derives from the
 * resource type, plus the resource name.
 */
package app.favorites

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment

class VideoClickListener(private val fragment: FavoriteGroupClassesFragment) : (Video) -> Unit {
    override fun invoke(video: Video) {
        fragment.openClassDetail(
            video,
            fragment.viewModel.getSectionTitle(fragment.navArgs.resourceType),
            fragment.navArgs.resourceName
        )
    }
}
