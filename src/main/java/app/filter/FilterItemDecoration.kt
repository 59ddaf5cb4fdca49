/*
 * Gives every filter popup item the same spacing: a right offset and a top offset, each read in
 * pixels from a dimension resource on first use and then reused. Left and bottom are left as
 * RecyclerView passes them.
 */
package app.filter

import android.content.res.Resources
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elravia.elravia.R

class FilterItemDecoration(val resources: Resources) : RecyclerView.ItemDecoration() {
    private val leftMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.filter_popup_item_decorator_margin_left)
    }

    private val topMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.filter_popup_item_decorator_margin_top)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.right = leftMargin
        outRect.top = topMargin
    }
}
