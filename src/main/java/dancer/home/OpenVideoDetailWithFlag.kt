/*
 * Adapts a two-argument callback to the fragment's class-detail opener, passing the video with
 * "Home" as second argument.
 */
package dancer.home

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.home.HomeFragment

class OpenVideoDetailWithFlag(private val fragment: HomeFragment) : (Video, Boolean) -> Unit {
    override fun invoke(video: Video, openBookmarks: Boolean) {
        fragment.openClassDetail(video, "Home")
    }
}
