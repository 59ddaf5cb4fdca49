package dancer.home

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

/**
 * Pads the first and last items with the horizontal padding and separates the others with the item spacing.
 */
class HorizontalSpacingDecoration(private val resources: Resources) : RecyclerView.ItemDecoration() {
    /**
     * Lazy, so each dimension is read from resources once, on first use.
     */
    private val horizontalPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.general_horizontal_padding)
    }
    private val itemSpacing by lazy {
        resources.getDimensionPixelSize(R.dimen.general_spacing_item)
    }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        // Branches are tried in order, so a single item matches 0 and gets both paddings there. With
        // no adapter, itemCount is 0 and the last-item branch matches position -1.
        when (parent.getChildAdapterPosition(view)) {
            0 -> {
                outRect.left = horizontalPadding
                if (itemCount == 1) outRect.right = horizontalPadding
            }
            itemCount - 1 -> {
                outRect.left = itemSpacing
                outRect.right = horizontalPadding
            }
            else -> {
                outRect.left = itemSpacing
            }
        }
    }
}
