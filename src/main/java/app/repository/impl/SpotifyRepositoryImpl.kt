/*
 * Maps playlist and account actions onto the service: listing playlists, building a create request
 * from a playlist and track ids, sending a login code, checking the stored connection, and
 * disconnecting.
 */
package app.repository.impl

import app.network.api.SpotifyService
import app.repository.SpotifyRepository
import com.elravia.elravia.data.model.SpotifyPlaylistRequest
import com.elravia.elravia.data.model.SpotifyPlaylistResponse
import com.elravia.elravia.data.model.SpotifyTokenRequest
import com.elravia.elravia.domain.model.SpotifyPlaylist

class SpotifyRepositoryImpl(private val service: SpotifyService) : SpotifyRepository {
    override suspend fun getPlaylists(): List<SpotifyPlaylist> {
        return service.getPlaylists()
    }

    override suspend fun createPlaylist(playlist: SpotifyPlaylist, videoIds: String): SpotifyPlaylistResponse {
        // videoIds goes into trackId as one string, with no splitting or joining here.
        val request = SpotifyPlaylistRequest(
            playlistId = playlist.id,
            playlistName = playlist.name,
            trackId = videoIds
        )
        return service.createPlaylist(request)
    }

    override suspend fun connect(code: String) {
        // The code is sent in the accessToken field, together with a fixed redirect value.
        val request = SpotifyTokenRequest(
            accessToken = code,
            redirectUri = "example-app://spotify-login-callback"
        )
        service.authenticateSpotify(request)
    }

    override suspend fun connect() {
        // check throws IllegalStateException with this message when the status is false; a true
        // status returns normally.
        check(service.getRefreshTokenStatus().status) { "Spotify is not connected yet" }
    }

    override suspend fun disconnectSpotify() {
        service.disconnectSpotify()
    }


}
