/*
 * Adds spacing around each watchlist grid item. The header at adapter position 0 gets a top
 * margin, and every other item gets a bottom margin. Each item also gets half of the horizontal
 * margin on its left and on its right.
 */
package watchlist

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

internal class WatchlistItemDecoration(
    private val resources: Resources,
) : RecyclerView.ItemDecoration() {

    /**
     * The dimensions are read from resources once, on first use.
     */
    private val itemMarginTop by lazy {
        resources.getDimensionPixelSize(R.dimen.profile_watchlist_item_margin_top)
    }
    private val itemMarginBottom by lazy {
        resources.getDimensionPixelSize(R.dimen.profile_watchlist_item_margin_bottom)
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
        // This is the position in the concat adapter, so 0 is the header. A view with no position
        // yields -1 and takes the bottom margin.
        val position = parent.getChildAdapterPosition(view)

        if (position == 0) {
            outRect.top = itemMarginTop
        } else {
            outRect.bottom = itemMarginBottom
        }

        // Two neighbours each give half, so a 16px margin puts 8px on each side and 16px between
        // cards. With an odd value such as 15, integer division gives 7 per side.
        outRect.right = horizontalMargin / 2
        outRect.left = horizontalMargin / 2
    }
}
