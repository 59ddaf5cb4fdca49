/*
 * Holds the assignments screen's paged list and its bookmark updates. loadAssignments collects a
 * paged flow for a filter into the assignments LiveData, and each new call replaces the earlier
 * collection. updateWatchlist sends a bookmark change to one of two use cases depending on its new
 * state. resetEvent is a separate single-delivery signal.
 */
package assignments

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.common.events.SingleLiveEvent
import app.filter.AssignmentFilter
import app.usecase.StudioAssignmentSource
import app.usecase.VideoPlaybackStarter
import app.usecase.VideoPlaybackStopper
import com.elravia.elravia.domain.model.UserStudioAssignment
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import presentation.base.BaseViewModel

open class AssignmentsViewModel(
    private val getAssignmentsUseCase: StudioAssignmentSource,
    private val addToWatchlistUseCase: VideoPlaybackStopper,
    private val removeFromWatchlistUseCase: VideoPlaybackStarter,
) : BaseViewModel() {

    val assignments = MutableLiveData<PagingData<UserStudioAssignment>>()
    val resetEvent = SingleLiveEvent<Void>()

    private var loadJob: Job? = null

    /**
     * Each call cancels the previous collection and starts a new one for the given filter. cachedIn
     * keeps loaded pages while this collection is active, so the emitted PagingData can be re-collected.
     */
    fun loadAssignments(assignmentFilter: AssignmentFilter) {
        // Cancelling first leaves only one filter's flow writing to assignments; without it, pages
        // from an earlier filter could keep arriving and overwrite the newer list.
        loadJob?.cancel()
        loadJob = launchWith(false) {
            runIO {
                getAssignmentsUseCase.fetchStudioAssignment(assignmentFilter)
                    .cachedIn(this@launchWith)
            }.collectLatest {
                assignments.value = it
            }
        }
    }

    fun updateWatchlist(isBookmarked: Boolean, video: Video) {
        launchWith(false) {
            // true calls addToWatchlist and false calls removeFromWatchlist, both with the video's
            // videoId.
            if (isBookmarked) {
                addToWatchlistUseCase.addToWatchlist(video.videoId)
            } else {
                removeFromWatchlistUseCase.removeFromWatchlist(video.videoId)
            }
        }
    }
}
