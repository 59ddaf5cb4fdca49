/*
 * Spaces grid items using three dimension resources, each read lazily on first use and then kept
 * for the decoration's lifetime.
 */
package app.favorites

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

class ClassesItemDecoration(val resources: Resources, val headerCount: Int) :
    RecyclerView.ItemDecoration() {
    val bottomMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.browse_classes_item_margin_bottom)
    }
    val horizontalMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.browse_classes_item_horizontal_margin)
    }
    val topMargin: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.profile_favorite_item_margin_top)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        outRect.bottom = bottomMargin
        // Only the first headerCount adapter positions get a top margin; a detached view reports
        // -1 and also lands here.
        if (position < headerCount) {
            outRect.top = topMargin
        }
        // Each side takes half the margin, so 16px gives 8 left and 8 right and neighbours sit
        // 16px apart; an odd 15 gives 7 each.
        outRect.right = horizontalMargin / 2
        outRect.left = horizontalMargin / 2
    }
}
