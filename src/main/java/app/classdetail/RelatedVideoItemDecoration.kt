/*
 * Spaces related-video items. Every item gets a top gap. When horizontalSpacing is on, even and
 * odd adapter positions get inner gaps on opposite sides, which splits the items into two columns.
 */
package app.classdetail

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

class RelatedVideoItemDecoration(
    private val resources: Resources,
    private val horizontalSpacing: Boolean
) : RecyclerView.ItemDecoration() {

    private val topSpacing by lazy {
        resources.getDimensionPixelSize(R.dimen.related_video_item_top_spacing)
    }

    private val sideMargin by lazy {
        // Halved because each of two neighbors adds this much, which makes up the full margin
        // between them.
        resources.getDimensionPixelSize(R.dimen.related_video_item_side_margin) / 2
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        outRect.top = topSpacing
        if (horizontalSpacing) {
            // Example: position 2 gets its gap on the right and position 3 on the left, so the two
            // meet in the middle.
            if (position % 2 == 0) {
                outRect.right = sideMargin
            } else {
                outRect.left = sideMargin
            }
        }
    }
}
