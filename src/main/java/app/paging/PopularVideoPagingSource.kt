/*
 * Pages the popular classes from VideoApi, starting at page 1, with loadSize as per_page. The next
 * page is requested only after a non-empty one, and page 1 has no previous key.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.VideoApi
import com.elravia.elravia.domain.model.Video

// Popular classes PagingSource
class PopularVideoPagingSource(
    private val videoService: VideoApi
) : PagingSource<Int, Video>() {
    override fun getRefreshKey(state: PagingState<Int, Video>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Video> {
        return try {
            val page = params.key ?: 1
            val items = videoService.getPopularClasses(page, params.loadSize)
            LoadResult.Page(
                data = items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (items.isNotEmpty()) page + 1 else null
            )
        } catch (e: Throwable) {
            // Any Throwable from the call or from building the page is returned as an error
            // result, not rethrown.
            LoadResult.Error(e)
        }
    }
}
