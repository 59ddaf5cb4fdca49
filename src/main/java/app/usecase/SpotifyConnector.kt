/*
 * Starts a Spotify connection by delegating entirely to SpotifyRepository.connect.
 */
package app.usecase

import app.repository.SpotifyRepository

class SpotifyConnector(private val spotifyRepository: SpotifyRepository) : SpotifyConnectorSource {
    override suspend fun connectSpotify() {
        spotifyRepository.connect()
    }
}
