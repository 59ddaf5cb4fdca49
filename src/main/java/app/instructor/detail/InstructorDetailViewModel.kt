/*
 * Loads one instructor and a paged, filtered list of that instructor's videos into LiveData for a
 * screen to observe, and passes watchlist add or remove requests to injected use cases.
 * getInstructorDetail fills instructor. getVideos replaces any earlier video stream with a new
 * one. toggleBookmark starts a job and keeps no handle to it.
 */
package app.instructor.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.filter.AssignmentFilter
import app.common.events.SingleLiveEvent
import app.paging.Resource
import androidx.paging.cachedIn
import app.usecase.ConnectSpotifyUseCase
import app.usecase.InstructorLookup
import app.usecase.SpotifyConnectorSource
import app.usecase.VideoByParamsUseCase
import app.usecase.VideoEventRecorder
import app.usecase.VideoPlaybackStarter
import app.usecase.VideoPlaybackStopper
import app.usecase.VideoProgressUpdater
import com.elravia.elravia.domain.model.Instructor
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import presentation.base.BaseViewModel

class InstructorDetailViewModel(
    private val getVideosUseCase: VideoByParamsUseCase,
    private val getInstructorDetailUseCase: InstructorLookup,
    val addFavoriteUseCase: VideoEventRecorder,
    val removeFavoriteUseCase: VideoProgressUpdater,
    private val addToWatchlistUseCase: VideoPlaybackStopper,
    private val removeFromWatchlistUseCase: VideoPlaybackStarter,
    val updateSpotifyRefreshTokenUseCase: ConnectSpotifyUseCase,
    val checkSpotifyRefreshTokenUseCase: SpotifyConnectorSource
) : BaseViewModel() {

    val instructor = MutableLiveData<Instructor?>()

    val videos = MutableLiveData<Resource<Video>>()
    /**
     * Holds the running video collection so the next getVideos call can cancel it before starting
     * another, keeping two collectors from both writing to videos.
     */
    private var videosJob: Job? = null

    var flag = false

    val bookmarkEvent = SingleLiveEvent<Boolean>()

    val spotifyConnectedEvent = SingleLiveEvent<Boolean>()

    var resetOnDismiss = false

    fun getInstructorDetail(instructorId: Int){
        launchWith {
            val instructorResponse = runIO {
                getInstructorDetailUseCase.getInstructor(instructorId)
            }

            instructor.value = instructorResponse

            // Runs after instructor is set and passes the loaded instructor's name to the tracking
            // call.
            track {
                it.trackLogout(instructorResponse.name)
            }
        }
    }

    fun getVideos(videoIdArrayList : Int , videoFilter: AssignmentFilter, isLoaderRequired: Boolean){
        // This overwrites instructors on the caller's filter object, so the caller's filter keeps
        // this single-element list after the call.
        videoFilter.instructors = listOf(videoIdArrayList)
        // The safe call skips cancelling on the first call, when no job exists yet.
        videosJob?.cancel()
        videosJob = launchWith(isLoaderRequired) {
            val videoList = runIO {
                // cachedIn ties the paging cache to this launch's scope, so cancelling videosJob
                // also ends that cache.
                getVideosUseCase.getVideo(videoFilter).cachedIn(this@launchWith)
            }
            // collect suspends while the flow keeps emitting, so this job stays active until the
            // next getVideos call cancels it or its scope ends.
            videoList.collect {
                videos.value = it
            }

        }
    }

    fun toggleBookmark(addToWatchlist: Boolean, video: Video){
        // The job is not stored, so repeated toggles run independently.
        viewModelScope.launch {
            runIO {
                if(addToWatchlist){
                    addToWatchlistUseCase.addToWatchlist(video.videoId)
                }else{
                    removeFromWatchlistUseCase.removeFromWatchlist(video.videoId)
                }
            }
        }
    }


}
