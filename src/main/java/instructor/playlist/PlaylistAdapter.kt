package instructor.playlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import app.viewbindings.ScreenBinding
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Playlist

// Adapter for displaying playlists for Instructor
class PlaylistAdapter(
    onAddTrackClick: (String) -> Unit,
) : RecyclerView.Adapter<ViewHolder>() {
    /**
     * getItemCount is always 1, so only one PlaylistHolder attaches this track adapter.
     */
    private val trackAdapter = TrackAdapter(onAddTrackClick)
    /**
     * The parent adapter replaces this on each bind, which collapses the list again. refreshTracks
     * must run afterwards for the track list to follow.
     */
    var playlist = Playlist()
        set(value) { field = value; isCollapsed = true }
    private var isCollapsed = true

    /**
     * Refreshes the track list based on the collapsed state.
     */
    fun refreshTracks() {
        // The cap keeps subList in bounds. With 5 tracks it is 3, with 2 tracks it is 2, and with
        // none it is 0.
        val sublist = 3.coerceAtMost(playlist.tracks.size)
        val tracks =
            when {
                isCollapsed -> playlist.tracks.subList(0, sublist)
                else -> playlist.tracks
            }
        trackAdapter.submitList(tracks)
    }

    /**
     * Binds data to the ViewHolder.
     * @param holder The ViewHolder for the position.
     * @param position The position of the item.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // The cast holds because onCreateViewHolder only returns PlaylistHolder.
        with(holder as PlaylistHolder) {
            // The button appears only when collapsing hides tracks, that is with more than 3, the
            // same limit refreshTracks uses.
            (binding.secondView as View).visibility = if (playlist.tracks.size > 3) View.VISIBLE else View.GONE
            (binding.firstView as AppCompatTextView).text =
                (binding.root as View).context.getString(
                    R.string.playlist_header,
                    playlist.name,
                    playlist.tracksCount,
                )
        }
    }

    /**
     * Creates a ViewHolder for the playlist item.
     * @param parent Parent view group.
     * @param viewType The view type.
     * @return A new ViewHolder instance.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_playlist, parent, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val showMoreButton =
            ViewBindings.findChildViewById<AppCompatButton>(view, R.id.btn_playlist_show_more)
                ?: missingView(R.id.btn_playlist_show_more)
        val trackList =
            ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_playlist)
                ?: missingView(R.id.rv_playlist)
        val header =
            ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.tv_playlist_header)
                ?: missingView(R.id.tv_playlist_header)
        // The item_playlist root must be a LinearLayout, or this cast throws ClassCastException.
        return PlaylistHolder(ScreenBinding(view as LinearLayout, showMoreButton, trackList, header))
    }

    /**
     * Returns the number of items in the adapter (always 1).
     * @return The item count (1).
     */
    override fun getItemCount(): Int = 1

    /**
     * The ViewHolder for a playlist item.
     * @param binding ViewBinding for the playlist layout.
     */
    private inner class PlaylistHolder(
        val binding: ScreenBinding,
    ) : ViewHolder(binding.root as View) {
        init {
            // Toggles between the first tracks and the full list.
            (binding.secondView as View).setOnClickListener {
                // The order matters: flip the state, resubmit the tracks for it, then rebind the
                // header row.
                isCollapsed = !isCollapsed
                refreshTracks()
                notifyItemChanged(bindingAdapterPosition)
            }
            (binding.thirdView as RecyclerView).adapter = trackAdapter
        }
    }
}
