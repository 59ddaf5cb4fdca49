package classhistory

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.common.events.SingleLiveEvent
import app.usecase.VideoFeedSource
import app.usecase.VideoPlaybackStarter
import app.usecase.VideoPlaybackStopper
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import presentation.base.BaseViewModel

open class ClassHistoryViewModel(
    val getCompletedClassesUseCase: VideoFeedSource,
    val addToWatchlistUseCase: VideoPlaybackStopper,
    val removeFromWatchlistUseCase: VideoPlaybackStarter
) : BaseViewModel() {

    val completedClasses = MutableLiveData<PagingData<Video>>()

    val bookmarkEvents = SingleLiveEvent<Void>()

    private var completedClassesJob: Job? = null

    /**
     * Each call builds a new paged stream and cancels the previous one. cachedIn keeps loaded
     * pages while that stream is active, and collectLatest drops the handling of an older emission once a newer one
     * arrives.
     */
    fun getCompletedClasses() {
        completedClassesJob?.cancel()
        completedClassesJob = launchWith(false) {
            runIO {

                getCompletedClassesUseCase
                    .fetchVideoFeed()
                    .cachedIn(this@launchWith)

            }.collectLatest {
                completedClasses.value = it
            }
        }
    }

    /**
     * A true flag calls addToWatchlist and a false flag calls removeFromWatchlist, both off the main thread. No
     * bookmarkEvents value is emitted here.
     */
    fun toggleBookmark(video: Video, existsInWatchlist: Boolean) {
        launchWith(false) {
            runIO {
                if (existsInWatchlist) {
                    addToWatchlistUseCase.addToWatchlist(video.videoId)
                } else {
                    removeFromWatchlistUseCase.removeFromWatchlist(video.videoId)
                }
            }
        }
    }
}
