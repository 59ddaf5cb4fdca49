/*
 * Loads Video pages from videoService.getVideos and sends every field of the AssignmentFilter
 * given at construction with each request. Items are read from the videos list of the returned
 * VideosInfo. Keys are 1-based page numbers, and the size comes from params.loadSize. The filter's
 * fields are read anew at every load call, so each page request uses the values present at that
 * moment.
 */
package app.paging

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.filter.AssignmentFilter
import app.network.api.VideoApi
import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.domain.model.VideosInfo

// Video PagingSource
class VideoPagingSource(
    private val videoService: VideoApi,
    private val videoFilter: AssignmentFilter
) : PagingSource<Int, Video>() {
    override fun getRefreshKey(state: PagingState<Int, Video>): Int? {
        // Returns the number of the page nearest the anchor: its prevKey + 1, or its nextKey - 1
        // when it is the first page.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Video> {
        return try {
            // A null key means the initial load or a refresh with no anchor, so loading starts at
            // page 1.
            val page = params.key ?: 1
            // Every filter field goes into each page request; the order and count flags are left
            // out.
            val videosInfo: VideosInfo = videoService.getVideos(
                page,
                params.loadSize,
                videoFilter.styles,
                videoFilter.levels,
                videoFilter.duration,
                videoFilter.bookmarked,
                videoFilter.takenClasses,
                videoFilter.searchText,
                videoFilter.instructors,
                videoFilter.categories,
                videoFilter.collections,
                null,
                videoFilter.belongsToSeries,
                null
            )
            // The list ends only when a page comes back empty, so one extra request is made after
            // the last non-empty page.
            LoadResult.Page(
                data = videosInfo.videos,
                prevKey = if (page == 1) null else page - 1,
                nextKey = if (videosInfo.videos.isNotEmpty()) page + 1 else null
            )
        } catch (e: Throwable) {
            // Any thrown error, network or parsing alike, becomes LoadResult.Error, which Paging
            // reports as an error load state instead of rethrowing.
            LoadResult.Error(e)
        }
    }
}
