/*
 * Opens the fragment's class detail for the given video, passing "Home" as the second argument.
 */
package dancer.home

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.home.HomeFragment

class OpenVideoDetailHandler(private val fragment: HomeFragment) : (Video) -> Unit {
    override fun invoke(video: Video) {
        fragment.openClassDetail(video, "Home")
    }
}
