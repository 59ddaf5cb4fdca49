/*
 * Serves collections, categories, styles, instructors, videos and favorites from one network
 * service. The four pager methods each build a Pager whose factory makes a new paging source over
 * the shared service. The list methods turn a text query into an optional search value. For
 * collections and styles they also send an is-filtered flag. Favorites are added through a request
 * body and removed with plain arguments.
 */
package app.repository.impl

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.glide.nullIfEmpty
import app.model.FavoriteItem
import app.network.api.ResourceService
import app.paging.CategoryPagingSource
import app.paging.CollectionPagingSource
import app.paging.InstructorPagingSource
import app.paging.StylePagingSource
import app.repository.ApiService
import com.elravia.elravia.data.model.FavoriteBodyRequest
import com.elravia.elravia.domain.model.Category
import com.elravia.elravia.domain.model.Collection
import com.elravia.elravia.domain.model.Instructor
import com.elravia.elravia.domain.model.Style
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.Flow

class ResourceRepositoryImpl(private val resourceService: ResourceService) : ApiService {

    override suspend fun getCollectionsPager(): Flow<PagingData<Collection>> {
        // The factory runs again on every refresh, because an invalidated paging source cannot be
        // reused.
        val pagingSourceFactory = { CollectionPagingSource(resourceService) }
        // The initial load equals the page size, so the first load fetches 20 items instead of the
        // library default of three pages. Placeholders are off, so the list holds only loaded
        // items.
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }

    override suspend fun getCollections(query: String, filterId: Int?): List<Collection> {
        val searchQuery = query.nullIfEmpty()
        // Filtering is requested only when a search text or a filter id is given
        val requestFilter = searchQuery != null || filterId != null
        // Example: a filter id of 5 with any query sends isFiltered true, even when the search is
        // null.
        return resourceService.getCollections(filterId = filterId, search = searchQuery, isFiltered = requestFilter)
    }


    override suspend fun getCategoriesPager(): Flow<PagingData<Category>> {
        val pagingSourceFactory = { CategoryPagingSource(resourceService) }
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }

    override suspend fun getCategories(): List<Category> {
        // The arguments are fixed as null, null and false, so this list never depends on caller
        // input.
        return resourceService.getCategories(null, null, false)
    }

    override suspend fun getStylesPager(): Flow<PagingData<Style>> {
        val pagingSourceFactory = { StylePagingSource(resourceService) }
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }

    override suspend fun getStyles(query: String): List<Style> {
        val searchQuery = query.nullIfEmpty()
        // Here only the search text decides the flag, because there is no filter id as in
        // getCollections.
        val requestFilter = searchQuery != null
        return resourceService.getStyles(search = searchQuery, isFiltered = requestFilter)

    }

    override suspend fun getInstructorsPager(): Flow<PagingData<Instructor>> {
        val pagingSourceFactory = { InstructorPagingSource(resourceService) }
        return Pager(
            config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
            pagingSourceFactory = pagingSourceFactory
        ).flow
    }

    override suspend fun getInstructors(query: String): List<Instructor> {
        // Instructors and videos send only the optional search, with no filtered flag.
        return resourceService.getInstructors(search = query.nullIfEmpty())
    }


    override suspend fun getVideos(query: String): List<Video> {
        return resourceService.getVideos(query.nullIfEmpty())
    }

    override suspend fun addFavorite(id: Int, modelType: FavoriteItem) {
        // The body holds the id and the item type's value; removeFavorite passes the same two
        // values as separate arguments.
        val body = FavoriteBodyRequest(id, modelType.value)
        resourceService.addFavorite(body)
    }

    override suspend fun removeFavorite(id: Int, modelType: FavoriteItem) {
        resourceService.removeFavorite(id, modelType.value)
    }

    override suspend fun getInstructor(id: Int): Instructor {
        return resourceService.getInstructor(id)
    }
}
