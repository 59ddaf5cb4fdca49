/*
 * On each reload signal, reloads instructors and refreshes the video list adapter.
 */
package app.search.ui

import com.elravia.elravia.presentation.dancer.search.SearchFragment

class VideosReloadObserver(
    private val fragment: SearchFragment
) : (Unit) -> Unit {

    override fun invoke(any: Unit) {
        fragment.viewModel.loadInstructors()
        fragment.videosAdapter.refresh()
    }
}
