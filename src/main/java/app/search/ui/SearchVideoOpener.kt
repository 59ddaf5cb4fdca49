/*
 * Function object that opens a video's class detail on the fragment, passing the label "Search".
 */
package app.search.ui

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.search.SearchFragment

internal class SearchVideoOpener(
    private val fragment: SearchFragment
) : (Video) -> Unit {
    override fun invoke(video: Video) {
        fragment.openClassDetail(video, "Search")
    }
}
