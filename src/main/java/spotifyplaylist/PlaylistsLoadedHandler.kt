/*
 * Turns loaded playlists into adapter items and submits them.
 */
package spotifyplaylist

import com.elravia.elravia.domain.model.SpotifyPlaylist
import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment

class PlaylistsLoadedHandler(
    private val fragment: SpotifyPlaylistFragment
) : (List<SpotifyPlaylist>) -> Unit {
    override fun invoke(it: List<SpotifyPlaylist>) {
        // NewPlaylist is appended last, so an empty result still gives a one-item list that holds
        // only the edit field.
        fragment.playlistAdapter.submitList(
            it.map { playlist -> SpotifyPlaylistItem.Playlist(playlist.id, playlist.name) }.toMutableList<SpotifyPlaylistItem>()
                .apply { add(size, SpotifyPlaylistItem.NewPlaylist) }
        )
    }
}
