/*
 * Shows the current offer as RecyclerView rows: one per video for a classes offer, one per
 * collection for a collection offer, a single placeholder for any other offer, and none when
 * empty. The state field drives row counting, view holder creation and binding, and both click
 * listeners read it again at click time to map a position back to an item. Assigning state does
 * not notify the adapter, so the caller must refresh it after a change.
 */
package cancellation

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.downgrade.PlaceholderViewHolder
import app.viewbindings.CollectionCardBinding
import app.viewbindings.ContainerBinding
import app.viewbindings.VideoCardBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Video
import viewholder.CollectionViewHolder
import viewholder.VideoViewHolder

class OfferListAdapter(
    private val onVideoClick: (video: Video, isEarlyMembers: Boolean) -> Unit,
    private val onCollectionClick: (collectionId: Int, oldCollectionName: String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Create, bind and click each read this independently, so one offer must stay in place for the
     * holders built from it.
     */
    var state: OfferItem = OfferItem.Empty

    private val videoCardClickListener: (viewId: Int, pos: Int) -> Unit = { viewId, pos ->
        val offerItem = state
        if (offerItem is OfferItem.ClassesOfferItem && viewId == R.id.cl_item_video_card) {
            val videos = offerItem.offer.videos
            // Range-checking the position means a click that no longer matches a row is ignored
            // rather than throwing.
            if (pos in videos.indices) {
                // The early-members flag is always passed as false from this adapter.
                onVideoClick(videos[pos], false)
            }
        }
    }

    private val collectionCardClickListener: (viewId: Int, pos: Int) -> Unit = { viewId, index ->
        val offerItem = state
        if (offerItem is OfferItem.CollectionOfferItem && viewId == R.id.cl_item_collection_card) {
            // For example, with 2 collections a click at index 2 is dropped, while a click at
            // index 1 reports the second collection's id and name.
            if (index in offerItem.offer.indices) {
                val coll = offerItem.offer[index]
                onCollectionClick(coll.id, coll.name)
            }
        }
    }

    /**
     * For example, a classes offer with 3 videos gives 3 rows, and an OtherOfferItem gives 1 row
     * whatever its content.
     */
    override fun getItemCount(): Int =
        when (val currentState  = state) {
            is OfferItem.ClassesOfferItem -> currentState.offer.videos.size
            is OfferItem.CollectionOfferItem -> currentState. offer.size
            is OfferItem.OtherOfferItem -> 1
            OfferItem.Empty -> 0
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder type casts state to its matching offer case, so holders and state have to
        // change together, and placeholder holders are never bound.
        when (holder) {
            is VideoViewHolder -> (state as OfferItem.ClassesOfferItem).offer.videos
                .let { videos -> holder.bindVideo(videos[position]) }
            is CollectionViewHolder -> (state as OfferItem.CollectionOfferItem).offer
                .let { collections -> holder.bindCollection(collections[position]) }
        }
    }

    /**
     * viewType is not read, so every new holder's type follows the state at creation time, and all
     * three bindings are inflated on every call with only one used.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val containerView  = inflater.inflate(R.layout.item_other_offer, parent, false)
        val containerBinding = ContainerBinding((containerView as LinearLayout))
        val videoCardBinding = VideoCardBinding.inflate(inflater, parent, false)
        val collectionCardBinding = CollectionCardBinding.inflate(inflater, parent, false)
        return when(state) {
            is OfferItem.OtherOfferItem -> PlaceholderViewHolder(containerBinding)
            is OfferItem.ClassesOfferItem -> VideoViewHolder(videoCardBinding, videoCardClickListener, false)
            is OfferItem.CollectionOfferItem -> CollectionViewHolder(collectionCardBinding, collectionCardClickListener, false)
            OfferItem.Empty -> PlaceholderViewHolder(containerBinding)
        }
    }
}
