/*
 * Sends every finished edit of the new-playlist field to its view holder, which reports the
 * current text as the selection.
 */
package spotifyplaylist

import android.text.Editable
import android.text.TextWatcher

class NewPlaylistTextWatcher(private val holder: PlaylistAdapter.NewPlaylistViewHolder) :
    TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * This also runs on deletions, so clearing the field reports null.
     */
    override fun afterTextChanged(s: Editable?) {
        holder.submitNewPlaylist()
    }
}
