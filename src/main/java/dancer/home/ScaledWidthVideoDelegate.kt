/*
 * Video adapter variant whose sizing uses width when it is non-zero and otherwise measuredWidth.
 */
package dancer.home

import android.view.ViewGroup
import com.elravia.elravia.app.list.CourseVideoAdapter
import app.viewbindings.VideoCardBinding
import com.elravia.elravia.domain.model.Video

/**
 * Adapter de videos cuyo ítem ocupa [widthFraction] del ancho del padre.
 */
class ScaledWidthVideoDelegate(
    private val widthFraction: Double,
    onVideoClick: (Video, Boolean) -> Unit,
    onFavoriteClick: (Video, Boolean) -> Unit,
) : CourseVideoAdapter(onVideoClick, onFavoriteClick) {

    override fun resizeItem(parent: ViewGroup, binding: VideoCardBinding) {
        // The width can be 0 before layout, and the measured width avoids producing zero-width
        // cards.
        val parentWidth = if (parent.width == 0) parent.measuredWidth else parent.width
        // For example, 1000 × 0.333 = 333.0 becomes 333 px.
        binding.getRoot().layoutParams.width = (parentWidth * widthFraction).toInt()
    }
}
