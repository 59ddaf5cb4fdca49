/*
 * Adds grid margins only to children whose view holder is a VideoViewHolder, so all other rows in
 * the same list keep zero offsets. The sizes come from the same dimension resources as
 * MarginItemDecoration and are read once on first use.
 */
package app.search.ui

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import viewholder.VideoViewHolder

class SectionMarginItemDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {

    private val bottomMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.browse_classes_item_margin_bottom)
    }
    private val horizontalMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.browse_classes_item_horizontal_margin)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val holder = parent.getChildViewHolder(view)
        if (holder is VideoViewHolder) {
            // Uses the same split as MarginItemDecoration: half the horizontal margin on each side
            // and the full bottom margin below.
            outRect.run {
                bottom = bottomMargin
                right = horizontalMargin / 2
                left = horizontalMargin / 2
            }
        }
    }
}
