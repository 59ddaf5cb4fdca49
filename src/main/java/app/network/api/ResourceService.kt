/*
 * Declares the backend's v3 resource endpoints as suspend Retrofit calls, covering resource lists,
 * a single instructor, a class search and favourites. The paging sources pass page and per_page.
 * Retrofit leaves a null @Query argument out of the URL, so the nullable defaults give the unpaged
 * form.
 */
package app.network.api

import com.elravia.elravia.data.model.FavoriteBodyRequest
import com.elravia.elravia.domain.model.Category
import com.elravia.elravia.domain.model.Collection
import com.elravia.elravia.domain.model.Instructor
import com.elravia.elravia.domain.model.Style
import com.elravia.elravia.domain.model.Video
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** Styles, collections, categories and instructors, and the member's favourites among them. */
interface ResourceService {

    /**
     * Uses the same v3/styles path as getResources, but sends search and filtered instead of page
     * parameters.
     */
    @GET("v3/styles")
    suspend fun getStyles(
        @Query("query") search: String?,
        @Query("filtered") isFiltered: Boolean
    ): List<Style>

    /** The styles, one page at a time. */
    @GET("v3/styles")
    suspend fun getResources(
        @Query("page") page: Int,
        @Query("per_page") perPage: Int,
        @Query("paginate") paginate: Boolean = true
    ): List<Style>

    /**
     * Every parameter has a default, so callers can name only page and perPage. filtered is not
     * nullable, so it is always sent, as false by default.
     */
    @GET("v3/collections")
    suspend fun getCollections(
        @Query("filter_id") filterId: Int? = null,
        @Query("query") search: String? = null,
        @Query("filtered") isFiltered: Boolean = false,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null
    ): List<Collection>

    /**
     * Unlike getCollections, filterId, search and isFiltered have no defaults. They must be
     * passed, even when they are null or false.
     */
    @GET("v3/categories")
    suspend fun getCategories(
        @Query("filter_id") filterId: Int?,
        @Query("query") search: String?,
        @Query("filtered") isFiltered: Boolean,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null
    ): List<Category>

    @GET("v3/instructors")
    suspend fun getInstructors(
        @Query("query") search: String?,
        @Query("page") page: Int? = null,
        @Query("per_page") perPage: Int? = null
    ): List<Instructor>

    @GET("v3/instructors/{id}")
    suspend fun getInstructor(@Path("id") id: Int): Instructor

    /** Classes whose title, instructor or style matches the query. */
    @GET("v3/search/videos")
    suspend fun getVideos(@Query("query") query: String?): List<Video>

    @POST("v3/favorites")
    suspend fun addFavorite(@Body body: FavoriteBodyRequest)

    /**
     * The favourite is named by its id in the path and by its resource_name string in the query.
     */
    @DELETE("v3/favorites/{id}")
    suspend fun removeFavorite(@Path("id") id: Int, @Query("resource_name") type: String)
}
