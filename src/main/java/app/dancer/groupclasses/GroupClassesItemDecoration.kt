/*
 * Sets the spacing around each item in a RecyclerView. The item at adapter position 0 gets its own
 * top and bottom offsets, and every other item gets only a bottom offset. All items split one
 * horizontal margin evenly between their left and right sides. Each dimension is read from
 * Resources on first use and reused after that.
 */
package app.dancer.groupclasses

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

class GroupClassesItemDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {
    private val browseItemHorizontalMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.browse_classes_item_horizontal_margin)
    }
    private val browseItemBottomMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.browse_classes_item_margin_bottom)
    }
    private val groupFirstItemTopMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.group_classes_first_item_margin_top)
    }
    private val groupFirstItemBottomMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.group_classes_first_item_margin_bottom)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only adapter position 0 takes this branch. Any other value, including the NO_POSITION
        // that RecyclerView returns for a view it is removing, uses the plain bottom offset.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.bottom = groupFirstItemBottomMargin
            outRect.top = groupFirstItemTopMargin
        }else{
            outRect.bottom = browseItemBottomMargin
        }
        // Integer division drops an odd pixel, so a 15px margin gives 7px on each side.
        outRect.right = browseItemHorizontalMargin/2
        outRect.left = browseItemHorizontalMargin/2
    }
}
