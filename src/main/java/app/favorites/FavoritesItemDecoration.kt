/*
 * Adds spacing around favorite list items, resolving its three dimensions once at construction.
 */
package app.favorites

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

class FavoritesItemDecoration(resources: Resources) : RecyclerView.ItemDecoration() {
    val horizontalMargin = resources.getDimensionPixelSize(R.dimen.profile_favorite_item_margin_horizontal)
    val topMargin = resources.getDimensionPixelSize(R.dimen.profile_favorite_margin_top)
    val bottomMargin = resources.getDimensionPixelSize(R.dimen.profile_favorite_item_margin_bottom)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Only adapter position 0 gets the top margin; a detached view reports -1 and gets none.
        if (position == 0) {
            outRect.top = topMargin
        }
        // Both sides take the full horizontal margin rather than half of it.
        outRect.right = horizontalMargin
        outRect.left = horizontalMargin
        outRect.bottom = bottomMargin

    }
}
