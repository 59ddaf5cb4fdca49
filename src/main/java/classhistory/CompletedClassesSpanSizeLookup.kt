package classhistory

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import loadstate.HeaderAdapter

/**
 * Evaluates the number of columns the current item should take depending on its position
 * in the adapter
 */
class CompletedClassesSpanSizeLookup(
    private val headerAdapter: HeaderAdapter,
    private val concatAdapter: ConcatAdapter,
    private val layoutManager: GridLayoutManager
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when {
            // Position 0 is the header. The last position spans full width only while the footer
            // has an item. For example, two spans with a header, five videos and a footer gives 7
            // items, so positions 0 and 6 take two columns.
            position == 0 ||
                    (headerAdapter.itemCount > 0 && position == concatAdapter.itemCount - 1) -> layoutManager.spanCount
            else -> 1
        }
    }
}
