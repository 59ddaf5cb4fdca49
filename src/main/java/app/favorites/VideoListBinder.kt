package app.favorites

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment
import androidx.paging.PagingData

/**
 * Forwards each emitted resource, with the fragment's view lifecycle, to the adapter.
 */
class VideoListBinder(private val fragment: FavoriteGroupClassesFragment) : (PagingData<Video>) -> Unit {
    override fun invoke(resource: PagingData<Video>) {
        fragment.videosAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, resource)
    }
}
