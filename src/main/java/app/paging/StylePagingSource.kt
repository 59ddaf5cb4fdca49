/*
 * Loads Style pages from resourceService.getResources with paginate = true, keyed by 1-based page
 * number, and takes each request's size from params.loadSize. Appending stops at the first empty
 * response, and refresh restarts at the page around the anchor position.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.network.api.ResourceService
import com.elravia.elravia.domain.model.Style

// Style PagingSource
class StylePagingSource(
    private val resourceService: ResourceService
) : PagingSource<Int, Style>() {
    override fun getRefreshKey(state: PagingState<Int, Style>): Int? {
        // The anchor page's own number comes from prevKey + 1, or from nextKey - 1 when there is
        // no previous page (for example, nextKey 2 gives 1).
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Style> {
        return try {
            val page = params.key ?: 1
            // Each request's size is whatever Paging asks for in this load call.
            val pageSize = params.loadSize
            val items = resourceService.getResources(page, pageSize, paginate = true)
            // Only page 1 has no prevKey. If page 4 returns empty, this yields an empty Page with
            // prevKey 3 and nextKey null, which ends appending.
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
