/*
 * Returns the playlists from the Spotify repository unchanged, with no filtering or caching in
 * between.
 */
package app.usecase

import com.elravia.elravia.domain.model.SpotifyPlaylist
import app.repository.SpotifyRepository

class SpotifyPlaylistsUseCaseImpl(
    private val spotifyRepository: SpotifyRepository
) : SpotifyPlaylistsUseCase {
    override suspend fun getSpotifyPlaylists(): List<SpotifyPlaylist> = spotifyRepository.getPlaylists()
}
