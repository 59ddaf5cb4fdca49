/*
 * Suspending contract returning the list of Spotify playlists.
 */
package app.usecase

import com.elravia.elravia.domain.model.SpotifyPlaylist

interface SpotifyPlaylistsUseCase {
    suspend fun getSpotifyPlaylists(): List<SpotifyPlaylist>
}
