/*
 * Drives the dancer home screen: it loads home info through a use case as soon as it is created
 * and keeps it in a LiveData. It also publishes one-shot events for video-detail lookups and
 * bookmark toggles. Each action runs inside launchWith, wraps the use-case call in runIO and
 * publishes the result after that call returns.
 */
package dancer.home

import androidx.lifecycle.MutableLiveData
import app.common.events.SingleLiveEvent
import app.usecase.HomeInfoUseCase
import app.usecase.VideoByIdSource
import app.usecase.VideoEventRecorder
import app.usecase.VideoPlaybackStarter
import app.usecase.VideoPlaybackStopper
import app.usecase.VideoProgressUpdater
import com.elravia.elravia.domain.model.HomeGeneralInfo
import com.elravia.elravia.domain.model.Video
import presentation.base.BaseViewModel

open class DancerHomeViewModel(
    private val getHomeDataUseCase: HomeInfoUseCase,
    val addFavoriteUseCase: VideoEventRecorder,
    val removeFavoriteUseCase: VideoProgressUpdater,
    private val addToWatchlistUseCase: VideoPlaybackStopper,
    private val removeFromWatchlistUseCase: VideoPlaybackStarter,
    private val getVideoDetailUseCase: VideoByIdSource,
) : BaseViewModel() {

    val homeGeneralInfo = MutableLiveData<@JvmSuppressWildcards HomeGeneralInfo>()
    val bookmarkResult = SingleLiveEvent<@JvmSuppressWildcards Pair<Video, Boolean>>()
    val videoDetail = SingleLiveEvent<@JvmSuppressWildcards Video>()

    init {
        // Loading starts during construction, using the default forceRefresh of true.
        fetchData()
    }

    open fun fetchData(forceRefresh: Boolean = true) {
        launchWith(forceRefresh) {
            val homeInfo = runIO { getHomeDataUseCase.getHomeInfo() }
            homeGeneralInfo.value = homeInfo
        }
    }

    fun getVideo(videoId: Int) {
        launchWith {
            val videoModel = runIO {
                getVideoDetailUseCase.fetchVideoById(videoId)
            }
            videoDetail.value = videoModel
        }
    }

    fun toggleBookmark(model: Video, isBookmarked: Boolean) {
        launchWith {
            runIO {
                // True adds the video's videoId to the watchlist and false removes it.
                if (isBookmarked) addToWatchlistUseCase.addToWatchlist(model.videoId) else removeFromWatchlistUseCase.removeFromWatchlist(model.videoId)
            }
            // Pairs the model with the requested state, so the observer can update that one item.
            bookmarkResult.postValue(Pair(model, isBookmarked))
        }
    }

    open fun onBannerClicked(targetUrl: String) {
        track(
            "Banner Clickthrough",
            hashMapOf("To URL" to targetUrl),
        )
    }

    open fun updateWatchlist(videos: List<Video>) {
        // Does nothing until home info has loaded. The list is replaced in place and
        // homeGeneralInfo is not set again, so no new value is emitted.
        homeGeneralInfo.value?.let {
            it.watchlistVideos = videos
        }
    }
}
