package app.instructor.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import model.AssignmentFilter
import app.common.events.SingleLiveEvent
import app.resource.Resource
import app.resource.asResourceFlow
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
import kotlinx.coroutines.launch
import presentation.base.BaseViewModel

class InstructorDetailViewModel(
    private val getVideosUseCase: VideoByParamsUseCase,
    private val getInstructorDetailUseCase: InstructorLookup,
    private val addFavoriteUseCase: VideoEventRecorder,
    private val removeFavoriteUseCase: VideoProgressUpdater,
    private val addToWatchlistUseCase: VideoPlaybackStopper,
    private val removeFromWatchlistUseCase: VideoPlaybackStarter,
    private val updateSpotifyRefreshTokenUseCase: ConnectSpotifyUseCase,
    private val checkSpotifyRefreshTokenUseCase: SpotifyConnectorSource
) : BaseViewModel() {

    val instructor = MutableLiveData<Instructor?>()

    val videos = MutableLiveData<Resource<Video?>>()

    var flag = false

    val bookmarkEvent = SingleLiveEvent<Boolean>()

    fun getInstructorDetail(instructorId: Int){
        launchWith {
            val instructorResponse = runIO {
                getInstructorDetailUseCase(instructorId)
            }

            instructor.value = instructorResponse

            track {
                it.trackLogout(instructorResponse.name)
            }
        }
    }

    fun getVideos(videoIdArrayList : Int , videoFilter: AssignmentFilter, isLoaderRequired: Boolean){
        // This overwrites levelNames on the caller's filter object, so the caller's filter keeps
        // this single-element list after the call.
        videoFilter.levelNames = listOf(videoIdArrayList)
        launchWith(isLoaderRequired) {
            val videoList = runIO {
                getVideosUseCase(videoFilter).asResourceFlow(
                    this@InstructorDetailViewModel.viewModelScope
                )
            }
            // Each emission replaces the previous value in videos. collect suspends this coroutine
            // for as long as the flow keeps emitting.
            videoList.collect {
                videos.value = it
            }

        }
    }

    fun toggleBookmark(addToWatchlist: Boolean, video: Video){
        // This launches directly in viewModelScope rather than through launchWith, and it posts no
        // result to bookmarkEvent.
        viewModelScope.launch {
            runIO {
                // A true flag adds the video to the watchlist and false removes it. Both calls are
                // keyed only by videoId.
                if(addToWatchlist){
                    addToWatchlistUseCase(video.videoId)
                }else{
                    removeFromWatchlistUseCase(video.videoId)
                }
            }
        }
    }


}
