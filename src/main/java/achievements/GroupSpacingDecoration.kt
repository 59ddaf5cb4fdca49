/*
 * Puts a bottom gap under every badge cell in a group's grid. It reuses the outer list's
 * top-margin dimension and reads it on first use. Each group holder adds it once when the holder
 * is created.
 */
package achievements

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

/**
 * Spacing decoration class for achievements group section.
 */
class GroupSpacingDecoration(
    private val resources: Resources
) : RecyclerView.ItemDecoration() {

    private val bottomMargin by lazy {
        resources
            .getDimensionPixelSize(R.dimen.profile_general_margin_top)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = bottomMargin
    }
}
