/*
 * Shows existing playlists as radio buttons, followed by one editable new-playlist row, and
 * reports the choice through onPlaylistSelected. getItemViewType maps each item to a layout id.
 * onCreateViewHolder uses that id to pick a holder, and onBindViewHolder fills it. An existing row
 * is checked when its id matches selectedPlaylist. The edit row submits its text on every change.
 */
package spotifyplaylist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewbindings.SignUpFooterBinding
import com.elravia.elravia.R
import java.util.Objects

class PlaylistAdapter(
    @JvmField
    val onPlaylistSelected: (SpotifyPlaylistItem.Playlist?) -> Unit
) : ListAdapter<SpotifyPlaylistItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * The callback holds no state, so one instance is shared by every adapter.
     */
    companion object {
        private val diffCallback = PlaylistDiffCallback()
    }

    @JvmField
    var selectedPosition = 0
    /**
     * onBindViewHolder compares this by id to decide which radio button is checked.
     */
    @JvmField
    var selectedPlaylist: SpotifyPlaylistItem.Playlist? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PlaylistViewHolder -> {
                val playlist2 = getItem(position) as SpotifyPlaylistItem.Playlist
                (holder.binding.secondView as RadioButton).also { playlistName ->
                    playlistName.text = playlist2.name
                    // Without a selection the id is compared to -1, which never matches
                    playlistName.isChecked =
                        playlist2.id == (selectedPlaylist?.id ?: -1)
                    playlistName.setOnClickListener(PlaylistItemClickListener(this, position, playlist2))
                }
            }
            is NewPlaylistViewHolder -> {
                with(holder.binding.secondView as AppCompatEditText) {
                    // The field takes focus again only when it already holds text and no existing
                    // playlist is selected.
                    if (!text.isNullOrBlank() && selectedPlaylist == null) requestFocus()
                    addTextChangedListener(NewPlaylistTextWatcher(holder))
                    setOnTouchListener(ClearOnTouchListener(this@PlaylistAdapter, holder, this))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The root view fills both slots of the binding, which is why the holders cast firstView
        // and secondView to the same widget.
        val oldBinding = (Objects.requireNonNull(
            inflater.inflate(R.layout.item_spotify_playlist, parent, false), "rootView"
        ) as RadioButton).let { SignUpFooterBinding(it, it) }
        val newBinding = (Objects.requireNonNull(
            inflater.inflate(R.layout.item_new_spotify_playlist, parent, false), "rootView"
        ) as AppCompatEditText).let { SignUpFooterBinding(it, it) }
        // viewType is a layout id from getItemViewType, and any id other than the new-playlist
        // layout yields a radio-button row.
        return when (viewType) {
            R.layout.item_new_spotify_playlist -> NewPlaylistViewHolder(newBinding)
            else -> PlaylistViewHolder(oldBinding)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The when covers every case of the sealed class, so a new item type must choose a layout
        // here.
        return when (getItem(position)) {
            is SpotifyPlaylistItem.Playlist -> R.layout.item_spotify_playlist
            is SpotifyPlaylistItem.NewPlaylist -> R.layout.item_new_spotify_playlist
        }
    }

    inner class PlaylistViewHolder(val binding: SignUpFooterBinding) :
        RecyclerView.ViewHolder(binding.firstView as RadioButton)

    inner class NewPlaylistViewHolder(val binding: SignUpFooterBinding) :
        RecyclerView.ViewHolder(binding.firstView as AppCompatEditText) {
        fun submitNewPlaylist() {
            val text = (binding.secondView as AppCompatEditText).editableText
            // Blank text reports null. For example, "  " gives null, while "Warmup" gives
            // Playlist("new_playlist", "Warmup").
            onPlaylistSelected(
                text?.takeIf { it.isNotBlank() }?.let {
                    SpotifyPlaylistItem.Playlist("new_playlist", it.toString())
                }
            )
        }
    }

    private class PlaylistDiffCallback : DiffUtil.ItemCallback<SpotifyPlaylistItem>() {
        /**
         * Items match by full equality, so a renamed Playlist counts as a different item.
         * NewPlaylist is a single object and always matches itself.
         */
        override fun areItemsTheSame(
            oldItem: SpotifyPlaylistItem,
            newItem: SpotifyPlaylistItem
        ): Boolean = oldItem == newItem

        override fun areContentsTheSame(
            oldItem: SpotifyPlaylistItem,
            newItem: SpotifyPlaylistItem
        ): Boolean = oldItem == newItem
    }
}
