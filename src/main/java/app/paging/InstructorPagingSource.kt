/*
 * Pages through the instructor list from ResourceService, numbered from 1, with Paging's loadSize
 * as per_page. An empty page ends appending, and a failure becomes LoadResult.Error.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.network.api.ResourceService
import com.elravia.elravia.domain.model.Instructor

// Instructor PagingSource
class InstructorPagingSource(
    private val resourceService: ResourceService
) : PagingSource<Int, Instructor>() {
    override fun getRefreshKey(state: PagingState<Int, Instructor>): Int? {
        // With the anchor on page 4, a prevKey of 3 yields 4. On page 1, prevKey is null, so a
        // nextKey of 2 yields 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Instructor> {
        return try {
            val page = params.key ?: 1
            // search is null, so every instructor is listed unfiltered.
            val items = resourceService.getInstructors(null, page, params.loadSize)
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
