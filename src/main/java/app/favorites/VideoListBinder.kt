package app.favorites

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment
import h4.o1_2

/**
 * Forwards each emitted resource, with the fragment's lifecycle, to the adapter.
 */
class VideoListBinder(private val fragment: FavoriteGroupClassesFragment) : (o1_2<Video>) -> Unit {
    override fun invoke(resource: o1_2<Video>) {
        fragment.videosAdapter.i(fragment.lifecycle, resource)
    }
}
