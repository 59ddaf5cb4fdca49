/*
 * Contract for connecting Spotify; SpotifyConnector implements it through the repository.
 */
package app.usecase

interface SpotifyConnectorSource {
    suspend fun connectSpotify()
}
