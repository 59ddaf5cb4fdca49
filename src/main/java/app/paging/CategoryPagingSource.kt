/*
 * Pages through all categories, with no filter or search, passing Paging's loadSize as per_page.
 * The first load has no key, so it asks for page 1, which gets no prevKey. Further pages follow
 * only while the last page was non-empty.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.ResourceService
import com.elravia.elravia.domain.model.Category

// Category PagingSource
class CategoryPagingSource(
    private val resourceService: ResourceService
) : PagingSource<Int, Category>() {
    override fun getRefreshKey(state: PagingState<Int, Category>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Category> {
        return try {
            val page = params.key ?: 1
            // The two nulls and the false fill filter_id, query and filtered, in that order.
            val items = resourceService.getCategories(null, null, false, page, params.loadSize)
            LoadResult.Page(
                data = items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (items.isNotEmpty()) page + 1 else null
            )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }
}
