/*
 * Callback taking a video and a Boolean that opens the fragment's class detail with the label
 * "Search"; the Boolean is not used.
 */
package app.search.ui

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.search.SearchFragment

internal class SearchVideoFlagOpener(
    private val fragment: SearchFragment
) : (Video, Boolean) -> Unit {
    override fun invoke(video: Video, isDirectPlay: Boolean) {
        fragment.openClassDetail(video, "Search")
    }
}
