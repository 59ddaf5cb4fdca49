/*
 * Loads the user's watchlist as pages of Video from userService.getWatchlist, keyed by 1-based
 * page number with a fixed size of 20. Paging stops at the first empty page, and a refresh
 * restarts at the page nearest the anchor.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.network.api.UserService
import com.elravia.elravia.domain.model.Video

// Watchlist PagingSource
class ProfileWatchlistPagingSource(
    private val userService: UserService
) : PagingSource<Int, Video>() {
    override fun getRefreshKey(state: PagingState<Int, Video>): Int? {
        // The anchor page's own number is recovered from a neighbour key: prevKey 2 gives 3, and a
        // first page (prevKey null, nextKey 2) gives 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Video> {
        return try {
            val page = params.key ?: 1
            // The size is fixed at 20 and params.loadSize is ignored, so the initial load fetches
            // 20 items too.
            val items = userService.getWatchlist(page, 20)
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
