/*
 * Declares the Retrofit endpoints for home data, filters, video lists, progress and view tracking,
 * the watchlist, popular and curated classes, assignments, and zoom videos with their RSVPs. Each
 * method is a suspend function that Retrofit turns into one HTTP call that returns the parsed
 * body. Methods with no return type only wait for the response. A non-2xx response reaches callers
 * as a thrown exception, not as a value.
 */
package app.network.api

import com.elravia.elravia.data.model.AddToWatchlistBodyRequest
import com.elravia.elravia.data.model.RegisterDortaVioBodyRequest
import com.elravia.elravia.data.model.TrackViewRequest
import com.elravia.elravia.data.model.VideoProgressRequest
import com.elravia.elravia.data.model.ZoomClassesResponse
import com.elravia.elravia.domain.model.ClassOffering
import com.elravia.elravia.domain.model.Filter
import com.elravia.elravia.domain.model.HomeGeneralInfo
import com.elravia.elravia.domain.model.UserStudioAssignment
import com.elravia.elravia.domain.model.UserStudioAssignmentCount
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.domain.model.VideoAssignmentFilter
import com.elravia.elravia.domain.model.VideoProgress
import com.elravia.elravia.domain.model.VideosInfo
import com.elravia.elravia.domain.model.ZoomVideo
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface VideoApi {

    @GET("v3/home")
    suspend fun getHomeInfo(@Query("time_zone") timeZone: String): HomeGeneralInfo

    @GET("v3/filters")
    suspend fun getFilters(): Filter

    /**
     * Retrofit leaves out any query whose argument is null and repeats a list query once per
     * element, so styleIds [1, 2] becomes style_ids[]=1&style_ids[]=2.
     */
    @GET("v3/videos")
    suspend fun getVideos(
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @Query("style_ids[]") styleIds: List<Int>?,
        @Query("level_ids[]") lvlIds: List<Int>?,
        @Query("durations[]") durations: List<String>?,
        @Query("bookmarked_classes") bookmarkedClasses: Boolean?,
        @Query("taken_classes") takenClasses: Boolean?,
        @Query("query") query: String?,
        @Query("artist_ids[]") artistIds: List<Int>?,
        @Query("video_type_ids[]") videoTypeIds: List<Int>?,
        @Query("collection_ids[]") collectionsIds: List<Int>?,
        @Query("order") order: Int?,
        @Query("belong_to_series") isClassSeriesSupported: Boolean?,
        @Query("count") isCountProvidedInH: Boolean?
    ): VideosInfo

    /**
     * Tracking a view and adding to history use v1 paths, while every other endpoint here uses v3.
     */
    @POST("v1/videos/{id}/track_view")
    suspend fun trackVideoView(
        @Path("id") videoId: Int,
        @Body videoTrackViewBody: TrackViewRequest
    )

    @POST("v3/videos/{id}/video_progresses")
    suspend fun postVideoProgress(
        @Path("id") videoId: Int,
        @Body videoTrackViewBody: VideoProgressRequest
    )

    @POST("v1/videos/{id}/add_to_history_list")
    suspend fun addVideoToHistory(@Path("id") videoId: Int)

    @POST("v3/watch_lists")
    suspend fun addToWatchlist(@Body requestBody: AddToWatchlistBodyRequest)

    @DELETE("v3/watch_lists/{id}")
    suspend fun removeFromWatchlist(@Path("id") videoId: Int)

    @GET("v3/popular_classes")
    suspend fun getPopularClasses(
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?
    ): List<Video>

    /**
     * getAssignments and getAssignmentCount call the same v3/assignments path; they differ only in
     * the count query and in the type the body is parsed into. Null entries in statuses are left
     * out of the query.
     */
    @GET("v3/assignments")
    suspend fun getAssignments(
        @Query("page") page: Int?,
        @Query("per_page") perPage: Int?,
        @Query("style_ids[]") styleIds: List<Int>,
        @Query("statuses") statuses: List<String?>
    ): List<UserStudioAssignment>

    @GET("v3/assignments")
    suspend fun getAssignmentCount(
        @Query("style_ids[]") styleIds: List<Int>,
        @Query("statuses") statuses: List<String?>,
        @Query("count") count: Boolean
    ): UserStudioAssignmentCount

    @GET("v3/assignment_filters")
    suspend fun getAssignmentFilters(): VideoAssignmentFilter

    @GET("v3/curated_classes")
    suspend fun getCuratedClasses(
        @Query("type") type: String
    ): ClassOffering

    @GET("v3/zoom_videos")
    suspend fun getZoomVideos(@Query("time_zone") timeZone: String): ZoomClassesResponse

    /**
     * The path id here is a host user id, not a video id.
     */
    @GET("v3/zoom_videos/{id}")
    suspend fun getZoomVideo(
        @Path("id") hostUserId: Int,
        @Query("time_zone") timeZone: String
    ): ZoomVideo

    /**
     * The trailing slash is kept in the URL; cancelling takes the RSVP's own id.
     */
    @POST("v3/zoom_class_rsvps/")
    suspend fun registerDortaVioRsvp(@Body requestBody: RegisterDortaVioBodyRequest)

    @DELETE("v3/zoom_class_rsvps/{id}")
    suspend fun cancelDortaVioRsvp(@Path("id") rsvpId: Int)

    @GET("v3/videos/{id}")
    suspend fun getVideo(@Path("id") id: Int): Video

    @GET("v3/videos/{id}/video_progresses")
    suspend fun getVideoProgress(@Path("id") videoId: Int): VideoProgress
}
