/*
 * Stores the adapter's selection in the fragment's view model and updates hasSelection to match.
 */
package spotifyplaylist

import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment
import app.utils.KeyboardUtils

class PlaylistSelectedHandler(
    private val fragment: SpotifyPlaylistFragment,
) : (SpotifyPlaylistItem.Playlist?) -> Unit {
    override fun invoke(it: SpotifyPlaylistItem.Playlist?) {
        // Null and existing playlists hide the keyboard, and a new-playlist name keeps it open
        // while typing continues.
        if (it?.id != "new_playlist") {
            fragment.dialog?.let(KeyboardUtils::hideKeyboard)
        }
        with(fragment.viewModel) {
            selectedPlaylist = it
            hasSelection.value = it != null
        }
    }
}
