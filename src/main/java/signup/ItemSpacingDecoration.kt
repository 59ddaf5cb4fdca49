/*
 * Gives every RecyclerView item the same bottom gap and no other offset, taken from a dimension
 * resource.
 */
package signup

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

class ItemSpacingDecoration(
    private val resources: Resources,
    @DimenRes bottomSpacingId: Int = R.dimen.sign_up_quiz_margin_vertical
) : RecyclerView.ItemDecoration() {
    /**
     * Resolved once, on the first getItemOffsets call, as whole pixels from the resource.
     */
    private val bottomSpacingPx by lazy { resources.getDimensionPixelSize(bottomSpacingId) }

    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.bottom = bottomSpacingPx
    }
}
