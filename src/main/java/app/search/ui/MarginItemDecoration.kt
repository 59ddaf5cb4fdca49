/*
 * Gives each grid item a bottom gap and half a horizontal margin on each side, with both sizes
 * read once from dimension resources on first use.
 */
package app.search.ui

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

class MarginItemDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {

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
        outRect.run {
            bottom = bottomMargin
            // Halving uses integer division: a 16 px margin gives 8 px per side, so neighbours sit
            // 16 px apart, while 15 px gives 7 px per side and drops one pixel.
            right = horizontalMargin / 2
            left = horizontalMargin / 2
        }
    }
}
