/*
 * Instructor list adapter that sizes each card to widthFraction of the parent's width.
 */
package dancer.home

import android.view.ViewGroup
import com.elravia.elravia.app.list.InstructorListAdapter
import app.viewbindings.ItemCardBinding

class ScaledWidthClickDelegate(
    private val widthFraction: Double,
    onClick: (Int) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit,
) : InstructorListAdapter(onClick, onFavoriteClick) {

    override fun resizeItem(parent: ViewGroup, binding: ItemCardBinding) {
        // Before the parent is laid out its width is 0, so the measured width is used instead.
        val parentWidth = if (parent.width == 0) parent.measuredWidth else parent.width
        binding.root.layoutParams.width = (parentWidth * widthFraction).toInt()
    }
}
