/*
 * On every scroll, marks the view model as loading only while a query is set and the last visible
 * grid item is a video.
 */
package app.search.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.presentation.dancer.search.SearchFragment
import viewholder.VideoViewHolder

class VideoScrollListener(
    private val fragment: SearchFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The cast throws unless the list's layout manager is a GridLayoutManager.
        val lastVisible = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()
        val findViewHolderForLayoutPosition = recyclerView.findViewHolderForLayoutPosition(lastVisible)
        val viewModel = fragment.viewModel
        val isVideoHolder = findViewHolderForLayoutPosition is VideoViewHolder
        val query = viewModel.searchQuery
        viewModel.isLoading.value = !query.isEmpty() && isVideoHolder
    }
}
