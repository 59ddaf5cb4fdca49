/*
 * Asks the video list adapter to retry loading its videos.
 */
package app.search.ui

import com.elravia.elravia.presentation.dancer.search.SearchFragment

class RefreshVideosAction(
    private val fragment: SearchFragment
) : () -> Unit {

    override fun invoke() {
        fragment.videosAdapter.retry()
    }
}
