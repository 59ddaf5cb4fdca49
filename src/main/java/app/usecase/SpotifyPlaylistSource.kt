/*
 * Contract for creating a Spotify playlist from a SpotifyPlaylist and a video title, returning the
 * repository's response model.
 */
package app.usecase

import com.elravia.elravia.data.model.SpotifyPlaylistResponse
import com.elravia.elravia.domain.model.SpotifyPlaylist

interface SpotifyPlaylistSource {
    suspend fun createSpotifyPlaylist(playlistWithSongs: SpotifyPlaylist, videoTitle: String): SpotifyPlaylistResponse
}
