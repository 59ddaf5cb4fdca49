/*
 * Turns a filter into a paged video stream exposed as LiveData, and sends bookmark changes to the
 * watchlist use cases. loadVideos keeps one collecting job at a time in videosJob.
 */
package ixsabex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.common.events.SingleLiveEvent
import app.filter.AssignmentFilter
import app.usecase.VideoByParamsUseCase
import app.usecase.VideoPlaybackStarter
import app.usecase.VideoPlaybackStopper
import presentation.base.BaseViewModel
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.Job

open class IxsaBexViewModel(
    val getVideosUseCase              : VideoByParamsUseCase,
    val addToWatchlistUseCase         : VideoPlaybackStopper,
    val removeFromWatchlistUseCase    : VideoPlaybackStarter
): BaseViewModel() {

    val videos = MutableLiveData<PagingData<Video>>()
    val bookmarkResult = SingleLiveEvent<Void>()
    private var videosJob: Job? = null

    fun loadVideos(videoFilter: AssignmentFilter) {
        // Cancelling first stops an older filter's stream from overwriting videos after a newer
        // one has started.
        videosJob?.cancel()
        videosJob = launchWith(false) {
            runIO {
                getVideosUseCase.getVideo(videoFilter)
                    .cachedIn(viewModelScope)
            }.collect { resource ->
                videos.value = resource
            }
        }
    }

    fun toggleBookmark(video: Video, isBookmarked: Boolean) {
        launchWith(false) {
            runIO {
                // isBookmarked holds the new state, so true adds the video to the watchlist and
                // false removes it.
                if (isBookmarked)   addToWatchlistUseCase.addToWatchlist(video.videoId)
                else                removeFromWatchlistUseCase.removeFromWatchlist(video.videoId)
            }
        }
    }
}
