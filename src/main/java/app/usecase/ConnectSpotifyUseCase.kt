/*
 * Suspending contract for connecting Spotify with one code string.
 */
package app.usecase

interface ConnectSpotifyUseCase {
    suspend fun connect(code: String)
}
