/*
 * Sends the Spotify refresh token once, then calls connectSpotify every 2 seconds, the first time
 * at once, until a call returns without throwing or time runs out, and posts the result to
 * spotifyConnectedEvent.
 */
package app.instructor.detail

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

fun InstructorDetailViewModel.updateSpotifyRefreshToken(token: String) = viewModelScope.launch {
    runIO {
        updateSpotifyRefreshTokenUseCase.connect(token)
    }
    var timeTaken = 0L
    val tickerChannel = ticker(2000, 0)
    var connected = false
    try {
        for (tick in tickerChannel) {
            // timeTaken grows by 2000 per try, so the try at 20000 still runs: at most 11 tries.
            if (timeTaken > 20000) break
            try {
                runIO {
                    timeTaken += 2000
                    checkSpotifyRefreshTokenUseCase.connectSpotify()
                }
                connected = true
                break
            } catch (e: Exception) {
                // not connected yet, retry on the next tick
            }
        }
    } finally {
        tickerChannel.cancel()
    }

    spotifyConnectedEvent.value = connected
}
