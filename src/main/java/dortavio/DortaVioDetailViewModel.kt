/*
 * Marks the video with the given id as watched, then re-fetches that video on a 3 s ticker until
 * it reports registered or the time budget runs out. Each fetch runs through runIO. Every exit
 * path cancels the ticker and fires finishEvent once, so observers can close the screen whatever
 * the outcome. zoomVideo is only read here, never set.
 */
package dortavio

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.events.SingleLiveEvent
import app.usecase.VideoWatchMarker
import app.usecase.ZoomVideoUseCase
import com.elravia.elravia.domain.model.VideoTracking
import com.elravia.elravia.domain.model.ZoomVideo
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch
import presentation.base.BaseViewModel

open class DortaVioDetailViewModel(val getDortaVioDetailUseCase: ZoomVideoUseCase,
                          private val registerDortaVioUseCase: VideoWatchMarker): BaseViewModel() {

    val zoomVideo = MutableLiveData<ZoomVideo>()
    val finishEvent = SingleLiveEvent<Void>()

    // Registers for the class, then polls its details every 3 s for up to a minute.
    fun registerDortaVio(dortaVioId: Int) {
        viewModelScope.launch {
            runIO { registerDortaVioUseCase.markVideoWatched(dortaVioId) }
            var currentElapsedTime = 0L
            val timeoutTimeInMs = 60000L
            val tickerToCheckClassWasStarted = ticker(delayMillis = 3000, initialDelayMillis = 0)
            for (tick in tickerToCheckClassWasStarted) {
                // Elapsed time grows by 3000 before each fetch and the test is strict, so the
                // check fails on ticks 1 to 21 (elapsed 0 to 60000). That gives 21 fetches before
                // tick 22 ends the loop.
                if (currentElapsedTime > timeoutTimeInMs) {
                    tickerToCheckClassWasStarted.cancel()
                    // Void has no instances, so null is the only payload the event can carry.
                    finishEvent.value = null
                    return@launch
                }

                val currentZoomVideo = runIO {
                    currentElapsedTime += 3000
                    getDortaVioDetailUseCase.getZoomVideo(id = dortaVioId)
                }

                if (currentZoomVideo.registered) {
                    // The tracking call only fires if zoomVideo already holds a value; the freshly
                    // fetched video is not used for it.
                    zoomVideo.value?.let { track("Add RSVP", it.toTracking().buildTrackingMap()) }
                    tickerToCheckClassWasStarted.cancel()
                    finishEvent.value = null
                    return@launch
                }
            }
            // Reached only if the ticker channel closes without one of the returns above.
            tickerToCheckClassWasStarted.cancel()
            finishEvent.value = null
        }
    }
}
