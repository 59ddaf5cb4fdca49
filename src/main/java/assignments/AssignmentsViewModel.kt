package assignments

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.common.events.SingleLiveEvent
import app.filter.AssignmentFilter
import app.usecase.StudioAssignmentSource
import app.usecase.VideoPlaybackStarter
import app.usecase.VideoPlaybackStopper
import com.elravia.elravia.domain.model.UserStudioAssignment
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.collectLatest
import presentation.base.BaseViewModel

open class AssignmentsViewModel(
    private val getAssignmentsUseCase: StudioAssignmentSource,
    private val addToWatchlistUseCase: VideoPlaybackStopper,
    private val removeFromWatchlistUseCase: VideoPlaybackStarter,
) : BaseViewModel() {

    val assignments = MutableLiveData<PagingData<UserStudioAssignment>>()
    val resetEvent = SingleLiveEvent<Void>()

    /**
     * Each call starts a new collection for the given filter. cachedIn(viewModelScope) keeps
     * loaded pages for the view model's life, so the emitted PagingData can be re-collected.
     */
    fun loadAssignments(assignmentFilter: AssignmentFilter) {
        launchWith(false) {
            runIO {
                getAssignmentsUseCase.fetchStudioAssignment(assignmentFilter)
                    .cachedIn(viewModelScope)
            }.collectLatest {
                // collectLatest replaces the published list whenever a newer PagingData arrives.
                assignments.value = it
            }
        }
    }

    /**
     * isBookmarked is the new state: true adds the video to the watchlist and false removes it.
     */
    fun updateWatchlist(isBookmarked: Boolean, video: Video) {
        launchWith(false) {
            if (isBookmarked) {
                addToWatchlistUseCase.stopVideo(video.videoId)
            } else {
                removeFromWatchlistUseCase.startVideo(video.videoId)
            }
        }
    }
}
