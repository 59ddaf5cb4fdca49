/*
 * Lists ZoomVideo cards with ListAdapter diffing and reports a tapped card as its video id. Each
 * holder receives widthFraction and one shared handler that maps an adapter position back to the
 * current list, so callers never deal with positions.
 */
package dancer.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.elravia.elravia.R
import com.elravia.elravia.app.list.IdDiffCallback
import com.elravia.elravia.databinding.ItemZoomVideoCardBinding
import com.elravia.elravia.domain.model.ZoomVideo

class ZoomVideoAdapter(
    private val widthFraction: Double,
    private val onVideoClick: (Int) -> Unit,
) : ListAdapter<ZoomVideo, ZoomVideoViewHolder>(DIFF_CALLBACK) {

    /**
     * getOrNull drops taps whose position is no longer in the list, such as NO_POSITION (-1) or a
     * stale index after an update, so no id is reported.
     */
    private val onItemClickHandler: (Int) -> Unit = { position ->
        currentList.getOrNull(position)?.let { video -> onVideoClick(video.id) }
    }

    override fun onBindViewHolder(holder: ZoomVideoViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ZoomVideoViewHolder {
        return ZoomVideoViewHolder(
            widthFraction,
            ItemZoomVideoCardBinding.bind(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_zoom_video_card, parent, false),
            ),
            onItemClickHandler,
        )
    }

    companion object {
        /**
         * Items are matched across list updates by each ZoomVideo's id.
         */
        private val DIFF_CALLBACK = IdDiffCallback<ZoomVideo> { it.id }
    }
}
