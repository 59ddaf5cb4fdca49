/*
 * Adds the same top gap above every featured-music row, taken from a dimension resource.
 */
package app.classdetail

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

class FeaturedMusicItemDecoration(
    private val resources: Resources
) : RecyclerView.ItemDecoration() {

    /**
     * Lazy, so the resource is read on first layout and then reused for every row.
     */
    private val topSpacing by lazy {
        resources.getDimensionPixelSize(R.dimen.featured_music_item_top_spacing)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.top = topSpacing

    }
}
