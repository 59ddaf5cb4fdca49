/*
 * Gives video screens their data through one API: three paged lists, single items, filter options,
 * counts, progress and view tracking, watchlist and history changes, and DortaVio RSVPs. The pager
 * methods return cold flows. Their factories build a new paging source on each refresh from the
 * shared API and, for filtered lists, the captured filter. The time-zone-aware calls read
 * CLIApplication.timeZone on each call. The count methods keep only the count field of their
 * responses.
 */
package app.repository.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.filter.AssignmentFilter
import app.network.api.VideoApi
import app.paging.AssignmentPagingSource
import app.paging.PopularVideoPagingSource
import app.paging.VideoPagingSource
import app.repository.VideosRepository
import com.elravia.elravia.data.model.AddToWatchlistBodyRequest
import com.elravia.elravia.data.model.RegisterDortaVioBodyRequest
import com.elravia.elravia.data.model.TrackViewRequest
import com.elravia.elravia.data.model.VideoProgressRequest
import com.elravia.elravia.data.model.ZoomClassesResponse
import com.elravia.elravia.domain.model.ClassOffering
import com.elravia.elravia.domain.model.Filter
import com.elravia.elravia.domain.model.HomeGeneralInfo
import com.elravia.elravia.domain.model.UserStudioAssignment
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.domain.model.VideoAssignmentFilter
import com.elravia.elravia.domain.model.VideoProgress
import com.elravia.elravia.domain.model.ZoomVideo
import com.elravia.elravia.presentation.CLIApplication
import kotlinx.coroutines.flow.Flow

class VideosRepositoryImpl(private val videosService: VideoApi) : VideosRepository {
    override fun getVideosPager(): Flow<PagingData<Video>> {
        // Popular videos take no filter, so every refresh asks for the same list.
        val pagingSourceFactory = { PopularVideoPagingSource(videosService) }
        // This matches the other pagers: 20 items per load from the first load, with no
        // placeholders.
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }

    override suspend fun getHomeInfo(): HomeGeneralInfo {
        // The time zone is read on each call rather than stored in the repository.
        val currentTimeZoneId = CLIApplication.timeZone
        return videosService.getHomeInfo(currentTimeZoneId)
    }

    override fun getAssignmentsPager(assignmentFilter: AssignmentFilter): Flow<PagingData<UserStudioAssignment>> {
        // The lambda captures this filter, so every source made on refresh uses the same filter
        // object.
        val pagingSourceFactory = { AssignmentPagingSource(videosService, assignmentFilter) }
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }


    override suspend fun getVideo(id: Int): Video {
        return videosService.getVideo(id)
    }

    override suspend fun getZoomVideo(id: Int): ZoomVideo {
        val currentTimeZoneId = CLIApplication.timeZone
        return videosService.getZoomVideo(id, currentTimeZoneId)
    }

    override fun getFilteredVideosPager(videoFilter: AssignmentFilter): Flow<PagingData<Video>> {
        // videoFilter is captured the same way as in the assignment pager.
        val pagingSourceFactory = { VideoPagingSource(videosService, videoFilter) }
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }

    override suspend fun getFilter(): Filter {
        return videosService.getFilters()
    }

    override suspend fun getVideoAssignmentFilter(): VideoAssignmentFilter {
        return videosService.getAssignmentFilters()
    }

    override suspend fun getVideoProgress(videoId: Int): VideoProgress {
        return videosService.getVideoProgress(videoId)
    }

    override suspend fun updateVideoProgress(videoId: Int, position: Double, duration: Double) {
        // Position and duration go in the body, and the video id goes as a separate argument.
        val body = VideoProgressRequest(position, duration)
        videosService.postVideoProgress(videoId, body)
    }

    override suspend fun trackVideoView(videoId: Int, viewDuration: Double) {
        // Only the viewed duration goes in the body.
        val body = TrackViewRequest(viewDuration)
        videosService.trackVideoView(videoId, body)
    }

    override suspend fun addToWatchlist(videoId: Int) {
        val body = AddToWatchlistBodyRequest(videoId)
        // Adding sends the id in a body, while removeFromWatchlist passes it as a plain argument.
        videosService.addToWatchlist(body)
    }

    override suspend fun getClassOffering(offeringUuid: String): ClassOffering {
        // The class offering is fetched by its UUID string with no time zone, unlike the Zoom
        // calls.
        return videosService.getCuratedClasses(offeringUuid)
    }

    override suspend fun getZoomClasses(): ZoomClassesResponse {
        val currentTimeZoneId = CLIApplication.timeZone
        return videosService.getZoomVideos(currentTimeZoneId)
    }

    override suspend fun getNumVideos(videoFilter: AssignmentFilter): Int {
        // Only the count matters here. The page arguments and the order are null, the last is
        // true, and only the count is read from the response.
        val videosResponse = videosService.getVideos(
            null,
            null,
            videoFilter.styles,
            videoFilter.levels,
            videoFilter.duration,
            videoFilter.bookmarked,
            videoFilter.takenClasses,
            videoFilter.searchText,
            videoFilter.instructors,
            videoFilter.categories,
            videoFilter.collections,
            null,
            videoFilter.belongsToSeries,
            true

        )
        // The filter's statuses are not sent for videos; only getNumAssignments passes them.
        return videosResponse.count
    }

    override suspend fun getNumAssignments(videoFilter: AssignmentFilter): Int {
        // Same counting pattern: only styles and assignment statuses are passed, the trailing
        // flag is true, and only the count is returned.
        val countResponse = videosService.getAssignmentCount(
            videoFilter.styles,
            videoFilter.statuses,
            true
        )
        // Other filter fields, such as searchText or instructors, are not sent, so this count
        // depends only on styles and statuses.
        return countResponse.count

    }

    override suspend fun registerDortaVio(zoomVideoId: Int) {
        // Registering sends the Zoom video id in a body; removeVideo undoes it by passing the id
        // to cancelDortaVioRsvp.
        val body = RegisterDortaVioBodyRequest(zoomVideoId)
        videosService.registerDortaVioRsvp(body)
    }

    override suspend fun removeVideo(id: Int) {
        videosService.cancelDortaVioRsvp(id)
    }

    override suspend fun completeVideo(id: Int) {
        // Completion is recorded by adding the video to history, with no progress update here.
        videosService.addVideoToHistory(id)
    }

    override suspend fun removeFromWatchlist(id: Int) {
        videosService.removeFromWatchlist(id)
    }


}
