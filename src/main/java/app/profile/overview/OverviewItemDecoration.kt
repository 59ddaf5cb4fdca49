/*
 * Sets the spacing around each row of the profile overview list: every row gets the same top
 * margin and left and right padding, and only the last adapter position also gets a bottom margin.
 * The three sizes are read from dimension resources the first time they are used and reused after
 * that.
 */
package app.profile.overview

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

class OverviewItemDecoration(private val resources: Resources) :
    RecyclerView.ItemDecoration() {
    private val topMarginPx by lazy {
        resources.getDimensionPixelSize(R.dimen.profile_general_margin_top)
    }

    private val horizontalPaddingPx by lazy {
        resources.getDimensionPixelSize(
            R.dimen.profile_overview_horizontal_padding
        )
    }

    private val bottomMarginPx by lazy {
        resources.getDimensionPixelSize(R.dimen.profile_overview_margin_bottom)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With no adapter this is -1, and with five items it is 4.
        val lastPos = (parent.adapter?.itemCount ?: 0) - 1
        val viewPosition = parent.getChildAdapterPosition(view)
        with(outRect) {
            top = topMarginPx
            left = horizontalPaddingPx
            right = horizontalPaddingPx
            // Only the last row gets this, so the gap is added after the list ends and not between
            // rows.
            if (viewPosition == lastPos) {
                bottom = bottomMarginPx
            }
        }
    }
}
