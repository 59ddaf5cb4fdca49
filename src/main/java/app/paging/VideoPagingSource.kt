package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import model.AssignmentFilter
import app.network.api.VideoApi
import com.elravia.elravia.domain.model.VideosInfo

// Video PagingSource
class VideoPagingSource(
    private val videoService: VideoApi,
    private val videoFilter: AssignmentFilter
) : PagingSource<Int, Any>() {
    /**
     * Same anchor rule as the other sources: prevKey plus one, else nextKey minus one.
     */
    override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return try {
            // Keys are 1-based page numbers; a null key means the first load.
            val page = params.key ?: 1
            // Every filter field and the filter's own pageSize go into each page request; the
            // trailing unnamed null fills the parameter after isNew.
            val videosInfo: VideosInfo = videoService.getVideos(
                page = page,
                perPage = videoFilter.pageSize,
                styles = videoFilter.styleIds,
                levels = videoFilter.levelIds,
                language = videoFilter.languages,
                isFree = videoFilter.isFree,
                hasZoom = videoFilter.hasZoom,
                search = videoFilter.query,
                duration = videoFilter.durations,
                category = videoFilter.categories,
                instructorId = videoFilter.instructorIds,
                sortOrder = videoFilter.sortOrder,
                isNew = videoFilter.isNew,
                null
            )
            // Only the videos list is paged and other VideosInfo fields are dropped; an empty list
            // stops further appends.
            LoadResult.Page(
                data = videosInfo.videos,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (videosInfo.videos.isNotEmpty()) page + 1 else null
            )
        } catch (e: Throwable) {
            LoadResult.Error(e)
        }
    }
}
