package app.ui.zoomclasses

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

/**
 * An item decoration that contains spacing for list items of [ZoomClassesViewHolder].
 *
 * @property resources the application [Resources] object that contains application's assets.
 */
class ZoomClassesItemDecoration(
    private val resources: Resources
) : RecyclerView.ItemDecoration() {

    /**
     * Lazily initializes horizontal padding for the right and left side of the recycler view. This is used as extra
     * spacing for the beginning and trailing of the items in the components zoom class item view holder.
     */
    private val horizontalPadding by lazy {
        // Read on the first offset pass, then cached for the decoration's lifetime.
        resources.getDimensionPixelSize(R.dimen.instructor_zoom_padding_horizontal)
    }

    /**
     * Lazily initializes item spacing for each recycler view items. This is used as spacing on the leading side of
     * every zoom item after the first one inside the recycler view.
     */
    private val itemSpacing by lazy {
        resources.getDimensionPixelSize(R.dimen.general_spacing_item)
    }

    /**
     * {@inheritDoc}
     *
     * Configures item offsets to meet the design of components zoom class items view holder.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Example with 3 items: position 0 gets left horizontalPadding; position 1 gets left
        // itemSpacing; position 2 gets left itemSpacing and right horizontalPadding.
        val itemsCount = parent.adapter?.itemCount ?: 0
        val viewAdapterPosition = parent.getChildAdapterPosition(view)
        val indexOfLastItem = itemsCount - 1
        // The 0 branch is checked first, so a single item gets only left padding and no trailing
        // right padding.
        when (viewAdapterPosition) {
            // adds extra horizontal padding to the first and last index.
            0 -> outRect.left = horizontalPadding
            indexOfLastItem ->  {
                outRect.left = itemSpacing
                outRect.right = horizontalPadding
            }
            else -> {
                // adds item spacing to the items between the first and last index
                outRect.left = itemSpacing
            }
        }
    }
}
