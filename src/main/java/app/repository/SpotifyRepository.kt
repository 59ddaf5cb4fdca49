package app.repository

import com.elravia.elravia.data.model.SpotifyPlaylistResponse
import com.elravia.elravia.domain.model.SpotifyPlaylist

/** The member's Spotify connection and playlists (SpotifyService). */
interface SpotifyRepository {
    suspend fun getPlaylists(): List<SpotifyPlaylist>
    suspend fun createPlaylist(playlist: SpotifyPlaylist, videoIds: String): SpotifyPlaylistResponse

    /** Hands the authorization code from Spotify's login to the backend. */
    suspend fun connect(code: String)

    /** Returns once the backend holds a Spotify token for the member; throws until then. */
    suspend fun connect()
    suspend fun disconnectSpotify()
}
