/*
 * Declares the class catalogue: paged class and assignment lists, single classes and live classes,
 * filters and counts, and per-class actions for progress, views, watch list, registration, removal
 * and completion. The three pager methods return Flow<PagingData> streams, which load nothing
 * until collected; every other member is a suspend function.
 */
package app.repository

import androidx.paging.PagingData
import app.filter.AssignmentFilter
import com.elravia.elravia.data.model.ZoomClassesResponse
import com.elravia.elravia.domain.model.ClassOffering
import com.elravia.elravia.domain.model.Filter
import com.elravia.elravia.domain.model.HomeGeneralInfo
import com.elravia.elravia.domain.model.UserStudioAssignment
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.domain.model.VideoAssignmentFilter
import com.elravia.elravia.domain.model.VideoProgress
import com.elravia.elravia.domain.model.ZoomVideo
import kotlinx.coroutines.flow.Flow

/** Classes, live classes, watch list, progress and assignments; VideosRepositoryImpl calls VideoApi. */
interface VideosRepository {
    fun getVideosPager(): Flow<PagingData<Video>>
    suspend fun getHomeInfo(): HomeGeneralInfo
    fun getAssignmentsPager(assignmentFilter: AssignmentFilter): Flow<PagingData<UserStudioAssignment>>
    suspend fun getVideo(id: Int): Video
    suspend fun getZoomVideo(id: Int): ZoomVideo
    /**
     * The parameter is named videoFilter but has the same AssignmentFilter type that the
     * assignments pager takes.
     */
    fun getFilteredVideosPager(videoFilter: AssignmentFilter): Flow<PagingData<Video>>
    suspend fun getFilter(): Filter
    suspend fun getVideoAssignmentFilter(): VideoAssignmentFilter
    suspend fun getVideoProgress(videoId: Int): VideoProgress
    suspend fun updateVideoProgress(videoId: Int, position: Double, duration: Double)
    suspend fun trackVideoView(videoId: Int, viewDuration: Double)
    suspend fun addToWatchlist(videoId: Int)
    suspend fun getClassOffering(offeringUuid: String): ClassOffering
    suspend fun getZoomClasses(): ZoomClassesResponse
    /**
     * Takes the same AssignmentFilter type as the pagers, so a screen can show the total for the
     * filter it is paging.
     */
    suspend fun getNumVideos(videoFilter: AssignmentFilter): Int
    suspend fun getNumAssignments(videoFilter: AssignmentFilter): Int
    suspend fun registerDortaVio(zoomVideoId: Int)
    suspend fun removeVideo(id: Int)
    suspend fun completeVideo(id: Int)
    suspend fun removeFromWatchlist(id: Int)
}
