package watchlist

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import app.common.events.SingleLiveEvent
import app.usecase.VideoPlaybackStarter
import app.usecase.VideoPlaybackStopper
import app.usecase.VideosFlowUseCase
import com.elravia.elravia.domain.model.Video
import presentation.base.BaseViewModel

/**
 * The member's watchlist, paged; WatchlistFragment collects it and adds or removes bookmarks
 * through the use cases below.
 */
class WatchlistViewModel(
    private val watchlistUseCase: VideosFlowUseCase,
    private val addToWatchlistUseCase: VideoPlaybackStopper,
    private val removeFromWatchlistUseCase: VideoPlaybackStarter,
) : BaseViewModel() {

    val watchlist = MutableLiveData<PagingData<Video>>()
    val refreshEvent = SingleLiveEvent<Unit>()

    suspend fun getWatchlistUseCase() = watchlistUseCase.getVideos()

    suspend fun addBookmarkUseCase(videoId: Int) = addToWatchlistUseCase.addToWatchlist(videoId)

    suspend fun removeBookmarkUseCase(videoId: Int) = removeFromWatchlistUseCase.removeFromWatchlist(videoId)

    /** Asks the screen to reload the list. */
    fun refresh() {
        refreshEvent.value = Unit
    }
}
