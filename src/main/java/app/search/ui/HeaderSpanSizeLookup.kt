/*
 * Gives each grid cell whose view type matches the last content item one span, and gives every
 * other item the full row width.
 */
package app.search.ui

import loadstate.HeaderAdapter
import androidx.recyclerview.widget.GridLayoutManager

class HeaderSpanSizeLookup(
    private val headerAdapter: HeaderAdapter,
    private val contentAdapter: androidx.recyclerview.widget.ConcatAdapter,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val hasHeaderItem = headerAdapter.itemCount > 0
        // With a header item, the last content item sits one position earlier: for 10 items, that
        // is position 8 instead of 9.
        val lastPosition = if (hasHeaderItem) contentAdapter.itemCount - 2 else contentAdapter.itemCount - 1
        val lastItemViewType = contentAdapter.getItemViewType(lastPosition)
        return if (
            contentAdapter.getItemViewType(position) == lastItemViewType &&
            !(hasHeaderItem && position == contentAdapter.itemCount)
        ) 1 else layoutManager.spanCount
    }
}
