/*
 * Spaces out cards in the browse-classes grid. Every item gets a bottom margin and half the
 * horizontal margin on each side, and first-row items also get a top margin. The dimensions are
 * read from resources lazily on first use.
 */
package app.classes.navigation

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

class BrowseClassesItemDecoration(
    private val resources: Resources,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {
    private val bottomMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.browse_classes_item_margin_bottom)
    }
    private val horizontalMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.browse_classes_item_horizontal_margin)
    }
    private val firstRowTopMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.browse_classes_first_item_margin_top)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        with(outRect) {
            bottom = bottomMargin
            // Positions below spanCount form the first row, for example 0 and 1 with two columns;
            // a detached view reports -1 and also gets the top margin.
            if (position < spanCount) {
                top = firstRowTopMargin
            }
            // Neighbouring items each add half, so the gap between two cards is one full
            // horizontalMargin.
            right = horizontalMargin / 2
            left = horizontalMargin / 2
        }
    }
}
