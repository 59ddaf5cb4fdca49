/*
 * Collection list adapter that sizes each card to widthFraction of the parent's current or
 * measured width.
 */
package dancer.home

import android.view.ViewGroup
import com.elravia.elravia.app.list.CollectionListAdapter
import app.viewbindings.CollectionCardBinding

class ScaledWidthTextDelegate(
    private val widthFraction: Double,
    onTitleClick: (Int, String) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit,
) : CollectionListAdapter(onTitleClick, onFavoriteClick) {

    override fun resizeItem(parent: ViewGroup, binding: CollectionCardBinding) {
        // Falls back to measuredWidth while width is still 0.
        val parentWidth = if (parent.width == 0) parent.measuredWidth else parent.width
        // toInt truncates, so 1001 px × 0.45 = 450.45 becomes 450.
        binding.getRoot().layoutParams.width = (parentWidth * widthFraction).toInt()
    }
}
