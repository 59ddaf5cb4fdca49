package app.dancer.groupclasses

import androidx.paging.PagingData
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class VideosObserver(
    private val fragment: GroupClassesFragment,
) : (PagingData<Video>) -> Unit {
    override fun invoke(videos: PagingData<Video>) {
        // Each new PagingData replaces the previous one. Loading is tied to the fragment's view
        // lifecycle.
        fragment.videosAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, videos)
    }
}
