package app.search.ui

import app.paging.Resource
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.search.SearchFragment

class VideoListObserver(
    private val fragment: SearchFragment
) : (Resource<Video>) -> Unit {

    override fun invoke(t: Resource<Video>) {
        // Passing the view's lifecycle ties this submission to the fragment's view.
        fragment.videosAdapter.submitData(fragment.viewLifecycleOwner.lifecycle, t)
    }
}
