/*
 * Loads studio assignments page by page from VideoApi, filtered by the styles and statuses held in
 * assignmentFilter. Pages are numbered from 1, and an empty page ends the list. Any thrown error
 * is returned as LoadResult.Error instead of escaping load.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.filter.AssignmentFilter
import app.network.api.VideoApi
import com.elravia.elravia.domain.model.UserStudioAssignment

// Studio assignment PagingSource
class AssignmentPagingSource(
    private val videoService: VideoApi,
    private val assignmentFilter: AssignmentFilter
) : PagingSource<Int, UserStudioAssignment>() {
    override fun getRefreshKey(state: PagingState<Int, UserStudioAssignment>): Int? {
        // Recovers the page nearest the anchor. A prevKey of 2 gives 3, and on the first page,
        // where prevKey is null, a nextKey of 2 gives 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, UserStudioAssignment> {
        return try {
            val page = params.key ?: 1
            val items = videoService.getAssignments(page, params.loadSize, assignmentFilter.styles, assignmentFilter.statuses)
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
