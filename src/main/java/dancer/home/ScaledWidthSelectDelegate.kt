/*
 * Style list adapter that sizes each card from the parent's width.
 */
package dancer.home

import android.view.ViewGroup
import com.elravia.elravia.app.list.StyleListAdapter
import app.viewbindings.ItemCardBinding

/**
 * Adapter cuyo ítem ocupa [widthFraction] del ancho del padre.
 */
class ScaledWidthSelectDelegate(
    private val widthFraction: Double,
    onStyleClick: (Int, String) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit,
) : StyleListAdapter(onStyleClick, onFavoriteClick) {

    override fun resizeItem(parent: ViewGroup, binding: ItemCardBinding) {
        // A parent that is not yet laid out reports width 0, so its measured width stands in.
        val parentWidth = if (parent.width == 0) parent.measuredWidth else parent.width
        // For example, a parent 1080 px wide with fraction 0.4 gives cards 432 px wide.
        binding.root.layoutParams.width = (parentWidth * widthFraction).toInt()
    }
}
