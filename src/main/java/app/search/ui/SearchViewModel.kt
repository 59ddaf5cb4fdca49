/*
 * Holds search screen state as LiveData and fills it through use cases that read searchQuery.
 * getPopularVideos and loadVideos both publish paged results into popularVideos through one
 * tracked job, so starting either cancels the collection the other started. The init block starts
 * the popular list at construction. filterVisibility is false for the popular list and true for
 * filtered results, so observers can show the filter only when it applies.
 */
package app.search.ui

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.glide.nullIfEmpty
import app.usecase.CollectionSearchUseCase
import app.usecase.InstructorSearch
import app.usecase.StyleSearch
import app.usecase.VideoByParamsUseCase
import app.usecase.VideoEventRecorder
import app.usecase.VideoListSource
import app.usecase.VideoPlaybackStarter
import app.usecase.VideoPlaybackStopper
import app.usecase.VideoProgressUpdater
import app.usecase.VideoSearch
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.Collection
import com.elravia.elravia.domain.model.Instructor
import com.elravia.elravia.domain.model.Style
import com.elravia.elravia.domain.model.Video
import app.filter.AssignmentFilter
import kotlinx.coroutines.Job
import presentation.base.BaseViewModel

open class SearchViewModel(
    val getVideosUseCase: VideoByParamsUseCase,
    val getAllStylesUseCase: StyleSearch,
    val getAllCollectionsUseCase: CollectionSearchUseCase,
    val getAllInstructorsUseCase: InstructorSearch,
    val getAllCoursesUseCase: VideoSearch,
    val addFavoriteUseCase: VideoEventRecorder,
    val removeFavoriteUseCase: VideoProgressUpdater,
    val addToWatchlistUseCase: VideoPlaybackStopper,
    val removeFromWatchlistUseCase: VideoPlaybackStarter,
    val getPopularVideosUseCase: VideoListSource
) : BaseViewModel() {

    val styles = MutableLiveData<List<Style>>()
    val collections = MutableLiveData<List<Collection>>()
    val instructors = MutableLiveData<List<Instructor>>()
    val videoList = MutableLiveData<List<Video>>()
    val popularVideos = MutableLiveData<PagingData<Video>>()
    /**
     * Tracks the running paging collection so the next load can cancel it before starting its own;
     * it is null until the first load.
     */
    private var videosJob: Job? = null
    val headingResource = MutableLiveData<Int>()
    val filterVisibility = MutableLiveData<Boolean>()
    open fun loadInstructors() {
        launchWith {
            // Uses whatever searchQuery holds when the coroutine runs, not when loadInstructors
            // was called.
            instructors.value = runIO { getAllInstructorsUseCase.searchInstructors(searchQuery) }
        }
    }
    /**
     * Initialized before the init block, so it is already empty at the first load; the loaders
     * read its current value, so set it before calling them.
     */
    var searchQuery = ""

    init {
        getPopularVideos()
    }

    open fun getPopularVideos() {
        // The filter applies to search results only.
        filterVisibility.value = false
        videosJob?.cancel()
        videosJob = launchWith {
            runIO {
                // cachedIn keeps the paged data while this collection is active, so new collectors
                // reuse it.
                getPopularVideosUseCase.fetchVideos().cachedIn(this@launchWith)
            }.collect {
                popularVideos.value = it
                // Only this path sets the heading; loadVideos leaves it as it was.
                headingResource.value = R.string.heading_popular_video
            }
        }
    }

    /**
     * This changes the caller's filter object. It shares popularVideos with getPopularVideos, so
     * each call cancels the collection the other started.
     */
    open fun loadVideos(videoFilter: AssignmentFilter) {
        videoFilter.searchText = searchQuery.nullIfEmpty()
        // Forces belongsToSeries to true on every call, whatever the caller set before.
        videoFilter.belongsToSeries = true
        filterVisibility.value = true
        // Cancelling first stops an earlier popular or filtered collection from later overwriting
        // popularVideos with stale pages.
        videosJob?.cancel()
        videosJob = launchWith {
            // The cache is scoped to this job, so it ends when the next load cancels the job.
            runIO { getVideosUseCase.getVideo(videoFilter).cachedIn(this@launchWith) }.collect {
                popularVideos.value = it
            }
        }
    }
}
