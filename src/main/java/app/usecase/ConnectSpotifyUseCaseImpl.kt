/*
 * Implements ConnectSpotifyUseCase by forwarding the code, as a named argument, to
 * SpotifyRepository.connect.
 */
package app.usecase

import app.repository.SpotifyRepository

class ConnectSpotifyUseCaseImpl(private val spotifyRepository: SpotifyRepository) :
    ConnectSpotifyUseCase {
    override suspend fun connect(code: String) {
        spotifyRepository.connect(code = code)
    }
}
