/*
 * Shows a list of tracks, one row each, with the title, the artists joined with the duration, a
 * cover image that falls back to a gradient drawable, and a plus icon. Lists arrive through
 * submitList, which PlaylistAdapter.refreshTracks calls. The DiffUtil callback matches rows by
 * track id and rebinds a row only when its track no longer equals the old one. Each row is built
 * by inflating item_track and looking up every child by id. A missing child fails at once with a
 * NullPointerException that names the resource. Tapping the plus icon passes the row's track id to
 * the callback given at construction.
 */
package instructor.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import app.glide.AvatarLoader
import app.viewbindings.ItemTrackBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Track

// Adapter for displaying list of Track for Instructor PlaylistAdapter
internal class TrackAdapter(
    private val onTrackPlusClick: (String) -> Unit,
) : ListAdapter<Track, ViewHolder>(diffCallback) {
    /**
     * Binds data to the TrackHolder.
     * @param holder The ViewHolder for the position.
     * @param position The position of the item.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        with(holder as TrackHolder) {
            val item = getItem(position)
            binding.tvTrackTitle.text = item.name
            // For example, artists ["A", "B"] with duration d give "A, B - d". An empty artist
            // list gives " - d".
            binding.tvTrackDescription.text = "${item.artists.joinToString(", ")} - ${item.duration}"
            AvatarLoader.loadImageWithPlaceholder(
                binding.ivTrackThumbnail,
                item.cover,
                R.drawable.bg_gradient_fallback_resource,
            )
            // The listener is set again on every bind. A recycled row then reports the id of the
            // track it shows now, not the one it first held.
            binding.ivTrackPlus.setOnClickListener {
                onTrackPlusClick(item.id)
            }
        }
    }

    /**
     * Creates a TrackHolder for the given view type.
     * @param parent Parent view group.
     * @param viewType The view type.
     * @return A new TrackHolder instance.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val view =
            LayoutInflater
                .from(parent.context)
                .inflate(R.layout.item_track, parent, false)
        // A root that is not a ConstraintLayout throws ClassCastException here, before any child
        // lookup.
        val layout = view as ConstraintLayout

        // Returning Nothing lets each elvis branch below type-check as the view's non-null type.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val thumbnailCard =
            ViewBindings.findChildViewById<CardView>(view, R.id.cv_track_thumbnail)
                ?: missingView(R.id.cv_track_thumbnail)
        val plusView =
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_track_plus)
                ?: missingView(R.id.iv_track_plus)
        val thumbnailView =
            ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_track_thumbnail)
                ?: missingView(R.id.iv_track_thumbnail)
        val descriptionView =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_track_description)
                ?: missingView(R.id.tv_track_description)
        val titleView =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_track_title)
                ?: missingView(R.id.tv_track_title)
        return TrackHolder(
            ItemTrackBinding(layout, layout, thumbnailCard, plusView, thumbnailView, descriptionView, titleView),
        )
    }

    /**
     * The ViewHolder for a track item.
     * @param binding ViewBinding containing the views for the track layout.
     */
    private inner class TrackHolder(
        val binding: ItemTrackBinding,
    ) : ViewHolder(binding.root)

    companion object {
        // Check for differences between two items.
        val diffCallback =
            object : DiffUtil.ItemCallback<Track>() {
                // Keying on id lets an edited track with the same id animate as a change, not as a
                // removal plus an insertion.
                override fun areItemsTheSame(
                    oldItem: Track,
                    newItem: Track,
                ): Boolean = oldItem.id == newItem.id

                // This goes by Track's equals; any difference it reports makes onBindViewHolder
                // run again for that row.
                override fun areContentsTheSame(
                    oldItem: Track,
                    newItem: Track,
                ): Boolean = oldItem == newItem
            }
    }
}
