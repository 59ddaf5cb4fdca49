package app.network.api

import com.elravia.elravia.data.model.SpotifyPlaylistRequest
import com.elravia.elravia.data.model.SpotifyPlaylistResponse
import com.elravia.elravia.data.model.SpotifyRefreshTokenStatusResponse
import com.elravia.elravia.data.model.SpotifyTokenRequest
import com.elravia.elravia.domain.model.SpotifyPlaylist
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST

/** The member's Spotify account as the backend holds it: its playlists and its connection. */
interface SpotifyService {

    @GET("v3/spotify/playlists")
    suspend fun getPlaylists(): List<SpotifyPlaylist>

    /** Adds the track to the playlist, or to a new one of that name when the id is "new_playlist". */
    @POST("v3/spotify/playlists")
    suspend fun createPlaylist(@Body request: SpotifyPlaylistRequest): SpotifyPlaylistResponse

    @POST("v3/spotify/token")
    suspend fun authenticateSpotify(@Body request: SpotifyTokenRequest)

    @DELETE("v3/spotify/token")
    suspend fun disconnectSpotify()

    @GET("v3/spotify/token/status")
    suspend fun getRefreshTokenStatus(): SpotifyRefreshTokenStatusResponse
}
