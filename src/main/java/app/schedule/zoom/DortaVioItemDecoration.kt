/*
 * Adds a fixed gap below each item of a RecyclerView, sized from a dimension resource.
 */
package app.schedule.zoom

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

class DortaVioItemDecoration(
    private val resources: Resources,
) : RecyclerView.ItemDecoration() {

    /**
     * Read on the first getItemOffsets call and reused for every later item.
     */
    private val verticalPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.zoom_class_padding_vertical)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = verticalPadding
    }
}
