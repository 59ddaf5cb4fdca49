/*
 * Adds spacing around each group row of the outer achievements list. Every row gets horizontal
 * padding on both sides and a bottom gap, and the first row also gets a top gap of the same size.
 * Both sizes are read from resources on first use.
 */
package achievements

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

/**
 * Spacing decoration class for achievement section.
 */
class AchievementsSpacingDecoration(
    private val resources: Resources
) : RecyclerView.ItemDecoration() {

    private val topMargin by lazy {
        resources
            .getDimensionPixelSize(R.dimen.profile_general_margin_top)
    }
    private val horizontalPadding by lazy {
        resources
            .getDimensionPixelSize(R.dimen.profile_overview_horizontal_padding)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val itemPosition = parent.getChildAdapterPosition(view)

        // A view with no adapter position reports NO_POSITION (-1), so it gets no top gap.
        if (itemPosition == 0) {
            outRect.top = topMargin
        }
        outRect.bottom = topMargin
        outRect.left = horizontalPadding
        outRect.right = horizontalPadding
    }
}
