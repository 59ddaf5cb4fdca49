/*
 * Passes the playlist and video title straight to SpotifyRepository.createPlaylist and returns its
 * data-layer response unchanged, so callers receive a data-model type rather than a domain result.
 */
package app.usecase

import com.elravia.elravia.data.model.SpotifyPlaylistResponse
import com.elravia.elravia.domain.model.SpotifyPlaylist
import app.repository.SpotifyRepository

class SpotifyPlaylistCreator(private val spotifyRepository: SpotifyRepository) : SpotifyPlaylistSource {
    override suspend fun createSpotifyPlaylist(playlistWithSongs: SpotifyPlaylist, videoTitle: String): SpotifyPlaylistResponse {
        return spotifyRepository.createPlaylist(playlistWithSongs, videoTitle)
    }
}
