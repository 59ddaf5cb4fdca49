/*
 * Pages the classes the member has completed, starting at page 1. Loading stops at the first empty
 * page, and failures become LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.UserService
import com.elravia.elravia.domain.model.Video

// Class history PagingSource: the classes the member has completed, 20 to a page
class ProfileCompletedClassesPagingSource(
    private val userService: UserService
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
            // per_page is fixed at 20 and params.loadSize is ignored. A first load asking for 60
            // items still gets 20, and Paging then asks for page 2.
            val items = userService.getCompletedClasses(page, 20)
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
