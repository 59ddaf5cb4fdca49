/*
 * Holds the filter and paging state for a list of videos and exposes the results through LiveData.
 * applyFilter stores its arguments and writes the index into one list of the filter, chosen by
 * resource type. It then cancels the previous load and collects the new paged flow into videos.
 * toggleBookmark runs an add or remove call and then posts the video with its flag to
 * bookmarkResult.
 */
package app.dancer.groupclasses

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.common.events.SingleLiveEvent
import app.usecase.VideoByParamsUseCase
import app.usecase.VideoPlaybackStarter
import app.usecase.VideoPlaybackStopper
import com.elravia.elravia.domain.model.Video
import app.filter.AssignmentFilter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import presentation.base.BaseViewModel

open class GroupClassesViewModel(
    val getVideosUseCase: VideoByParamsUseCase,
    val addToWatchlistUseCase: VideoPlaybackStopper,
    val removeFromWatchlistUseCase: VideoPlaybackStarter
) : BaseViewModel() {
    var filterIndex = 0
    /**
     * Mirrors filterIndex and changes whenever filterIndex does.
     */
    val resourceId: Int get() = filterIndex
    var state: GroupItem = GroupItem()
    val videos = MutableLiveData<PagingData<Video>>()
    val bookmarkResult = MutableLiveData<Pair<Video, Boolean>>()
    val navigationEvent = SingleLiveEvent<Void>()
    var resourceType = ""

    var videoFilter: AssignmentFilter = AssignmentFilter()

    private var videosJob: Job? = null

    /**
     * Any type other than the three listed falls back to "Browse".
     */
    open fun getSectionTitle(type: String): String {
        return when (type) {
            "style" -> "Styles"
            "collection" -> "Collections"
            "video_type" -> "Categories"
            else -> "Browse"
        }
    }

    /**
     * Each default is the current value, so calling with no arguments reloads with the same
     * settings. The filter object is changed in place.
     */
    open fun applyFilter(
        filterIndex: Int = this.filterIndex, resourceType: String = this.resourceType, videoFilter: AssignmentFilter = this.videoFilter
    ) {
        this.filterIndex = filterIndex
        this.resourceType = resourceType
        this.videoFilter = videoFilter

        // For example, "collection" with index 4 sets collections to [4] and leaves styles and
        // categories as they were. Any other type leaves every list untouched.
        when (this.resourceType) {
            "style" -> this.videoFilter.styles = listOf(this.filterIndex)
            "collection" -> this.videoFilter.collections = listOf(this.filterIndex)
            "video_type" -> this.videoFilter.categories = listOf(this.filterIndex)
        }
        // Cancelling first keeps the old collection from writing its pages into videos after the
        // new filter starts.
        videosJob?.cancel()
        videosJob = launchWith(false) {
            runIO {
                // Cached while this collection is active, so loaded pages outlive re-collection
                // until the next filter replaces it.
                getVideosUseCase.getVideo(filter = videoFilter).cachedIn(this@launchWith)
            }.collect {
                // Each emitted PagingData replaces the previous value.
                videos.value = it
            }
        }
    }

    open fun clearNavigation() {
        navigationEvent.value = null
    }

    /**
     * A true flag calls addToWatchlist and false calls removeFromWatchlist. The same flag is echoed in
     * bookmarkResult.
     */
    open fun toggleBookmark(video: Video, fromAdapter: Boolean) {
        launchWith(false) {
            runIO {
                if (fromAdapter) {
                    addToWatchlistUseCase.addToWatchlist(video.videoId)
                } else {
                    removeFromWatchlistUseCase.removeFromWatchlist(video.videoId)
                }
            }
            // This runs only after the runIO block returns, so the flag is published once the add
            // or remove call has finished.
            bookmarkResult.postValue(Pair(video, fromAdapter))
        }
    }
}
