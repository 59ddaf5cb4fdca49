/*
 * Adds the same bottom gap below every item in the RecyclerView, taking its pixel size from a
 * dimension resource.
 */
package spotifyplaylist

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R

class SpotifyPlaylistSpacingDecoration(
    private val resources: Resources
) : RecyclerView.ItemDecoration() {

    /**
     * Lazy, so the dimension is looked up once, on the first getItemOffsets call.
     */
    private val bottomMargin by lazy {
        resources.getDimensionPixelSize(R.dimen.track_margin_bottom)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.run {
            bottom = bottomMargin
        }
    }
}
