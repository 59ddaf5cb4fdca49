/*
 * Declares the resource repository's contract. It offers paged flows and plain lists for
 * collections, categories, styles and instructors, one instructor by id, a class search, and
 * favourite add and remove keyed by FavoriteItem.
 */
package app.repository

import androidx.paging.PagingData
import app.model.FavoriteItem
import com.elravia.elravia.domain.model.Category
import com.elravia.elravia.domain.model.Collection
import com.elravia.elravia.domain.model.Instructor
import com.elravia.elravia.domain.model.Style
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.Flow

/** The resource repository: styles, collections, categories, instructors and favourites (ResourceRepositoryImpl). */
interface ApiService {
    suspend fun getCollectionsPager(): Flow<PagingData<Collection>>
    suspend fun getCollections(query: String, filterId: Int?): List<Collection>
    suspend fun getCategoriesPager(): Flow<PagingData<Category>>
    suspend fun getCategories(): List<Category>
    suspend fun getStylesPager(): Flow<PagingData<Style>>
    suspend fun getStyles(query: String): List<Style>
    suspend fun getInstructorsPager(): Flow<PagingData<Instructor>>
    suspend fun getInstructors(query: String): List<Instructor>
    suspend fun getVideos(query: String): List<Video>
    /**
     * modelType carries the backend's resource_name string in its value. Collections and
     * Collections2 both give "collection".
     */
    suspend fun addFavorite(id: Int, modelType: FavoriteItem)
    suspend fun removeFavorite(id: Int, modelType: FavoriteItem)
    suspend fun getInstructor(id: Int): Instructor
}
