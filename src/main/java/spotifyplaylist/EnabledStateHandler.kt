/*
 * Copies each Boolean it receives onto the enabled state of the fragment's add button.
 */
package spotifyplaylist

import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment

class EnabledStateHandler(
    private val fragment: SpotifyPlaylistFragment,
) : (Boolean)->Unit {
    override fun invoke(it: Boolean) {
        fragment.bindingView.btnSpotifyPlaylistAdd.isEnabled = it
    }
}
