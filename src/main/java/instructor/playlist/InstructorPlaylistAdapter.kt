package instructor.playlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.viewbinding.ViewBindings
import app.glide.linkify
import app.viewbindings.ScreenBinding
import app.viewbindings.SignUpFooterBinding
import com.elravia.elravia.R

// Adapter for displaying playlists for Instructor
class InstructorPlaylistAdapter(
    val onConnectSpotifyClick: () -> Unit,
    private val onAddTrackClick: (String) -> Unit,
) : ListAdapter<InstructorPlaylistItem, ViewHolder>(
    diffCallback,
) {
    /**
     * Overrides [ListAdapter.getItemViewType] to determine which layout to inflate based on the item type.
     * @return layout resource.
     */
    override fun getItemViewType(position: Int): Int =
        when (getItem(position)) {
            is InstructorPlaylistItem.HeaderItem -> R.layout.item_instructor_playlists_header
            is InstructorPlaylistItem.PlaylistItem -> R.layout.item_instructor_playlist
            is InstructorPlaylistItem.ConnectSpotifyItem -> R.layout.item_instructor_connect_spotify
        }

    /**
     * Binds data to the respective ViewHolder.
     * @param holder The ViewHolder for the position.
     * @param position The position of the item.
     */
    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        // Holders are matched by class. ConnectSpotifyHolder has no branch because its click and
        // link handlers are wired once, when it is created.
        when (holder) {
            is HeaderHolder -> {
                // getItemViewType maps HeaderItem to the header layout, and onCreateViewHolder
                // turns that layout into a HeaderHolder, so this cast matches.
                val data = getItem(position) as InstructorPlaylistItem.HeaderItem
                (holder.binding.secondView as AppCompatTextView).text =
                    (holder.binding.firstView as View).context.getString(
                        R.string.instructor_playlist_header,
                        data.header,
                    )
            }
            is PlaylistRowHolder -> {
                val data = getItem(position) as InstructorPlaylistItem.PlaylistItem
                // A recycled holder keeps its own PlaylistAdapter, so the playlist is swapped in
                // here, which collapses it, and the tracks are resubmitted before the nested list
                // redraws.
                holder.adapter.playlist = data.playlist
                holder.adapter.refreshTracks()
                // refreshTracks only updates the track list. This call also rebinds the nested
                // header row, so its title, count and show-more visibility follow the new
                // playlist.
                holder.adapter.notifyDataSetChanged()
                holder.isLast = position == itemCount - 1
            }
        }
    }

    /**
     * Creates a ViewHolder for the given view type.
     * @param parent Parent view group.
     * @param viewType The view type.
     * @return A ViewHolder instance.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // All three layouts are inflated; the view type only selects the holder.
        val headerView = inflater.inflate(R.layout.item_instructor_playlists_header, parent, false) as AppCompatTextView
        // The header layout's root is the text view itself, so the same view fills both binding
        // fields. firstView gives the holder root and context, and secondView gives the text.
        val headerBinding = SignUpFooterBinding(headerView, headerView)
        val playlistView = inflater.inflate(R.layout.item_instructor_playlist, parent, false) as RecyclerView
        // The playlist layout's root is the RecyclerView, so it serves as both the holder root and
        // the nested list.
        val playlistBinding = SignUpFooterBinding(playlistView, playlistView)
        val spotifyView = inflater.inflate(R.layout.item_instructor_connect_spotify, parent, false)

        // Fails when the holder is created, naming the missing id's resource, if the Spotify
        // layout lacks one of the required views.
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + spotifyView.resources.getResourceName(id))

        val connectButton =
            ViewBindings.findChildViewById<AppCompatButton>(spotifyView, R.id.btn_connect_with_spotify)
                ?: missingView(R.id.btn_connect_with_spotify)
        val firstDescription =
            ViewBindings.findChildViewById<AppCompatTextView>(spotifyView, R.id.tv_connect_spotify_description_1)
                ?: missingView(R.id.tv_connect_spotify_description_1)
        val secondDescription =
            ViewBindings.findChildViewById<AppCompatTextView>(spotifyView, R.id.tv_connect_spotify_description_2)
                ?: missingView(R.id.tv_connect_spotify_description_2)
        // The Spotify layout's root must be a LinearLayout, or this cast throws
        // ClassCastException.
        val spotifyBinding = ScreenBinding(spotifyView as LinearLayout, connectButton, firstDescription, secondDescription)

        // The view types are the layout ids returned by getItemViewType.
        return when (viewType) {
            R.layout.item_instructor_playlists_header -> HeaderHolder(headerBinding)
            R.layout.item_instructor_playlist -> PlaylistRowHolder(playlistBinding)
            R.layout.item_instructor_connect_spotify -> ConnectSpotifyHolder(spotifyBinding)
            else -> HeaderHolder(headerBinding)
        }
    }

    /**
     * ViewHolder for a header item.
     * @property binding Binding for the header layout.
     */
    inner class HeaderHolder(
        val binding: SignUpFooterBinding,
    ) : ViewHolder(binding.firstView as View)

    /**
     * ViewHolder for a playlist item.
     * @param binding Binding for the playlist layout.
     * @property isLast Indicates if this is the last item.
     */
    inner class PlaylistRowHolder(
        binding: SignUpFooterBinding,
    ) : ViewHolder(binding.firstView as View) {
        var isLast = false
        /**
         * This adapter is created once per holder and reused on every bind, so its state lives as
         * long as the holder.
         */
        val adapter = PlaylistAdapter(onAddTrackClick)

        init {
            (binding.secondView as RecyclerView).adapter = adapter
        }
    }

    /**
     * ViewHolder for a Connect with Spotify item.
     * @param binding ViewBinding containing the views.
     */
    inner class ConnectSpotifyHolder(
        binding: ScreenBinding,
    ) : ViewHolder(binding.root as View) {
        init {
            (binding.secondView as View).setOnClickListener {
                onConnectSpotifyClick()
            }
            (binding.thirdView as AppCompatTextView).linkify(arrayOf(
                "link" to
                    View.OnClickListener {
                        // Forwarding to the button lets the link and the button share one path to
                        // onConnectSpotifyClick.
                        (binding.secondView as View).performClick()
                    },
            ))
        }
    }

    companion object {
        // Check for differences between two items.
        val diffCallback =
            object : DiffUtil.ItemCallback<InstructorPlaylistItem>() {
                // Identity here is full equality. A HeaderItem or PlaylistItem whose data changed
                // counts as a different item, not as a changed one. ConnectSpotifyItem is an
                // object, so it always matches itself.
                override fun areItemsTheSame(
                    oldItem: InstructorPlaylistItem,
                    newItem: InstructorPlaylistItem,
                ): Boolean = oldItem == newItem

                override fun areContentsTheSame(
                    oldItem: InstructorPlaylistItem,
                    newItem: InstructorPlaylistItem,
                ): Boolean = oldItem == newItem
            }
    }
}
