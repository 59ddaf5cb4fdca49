/*
 * Returns VideosRepository.getVideosPager unchanged, so no paging settings or item changes are
 * applied here.
 */
package app.usecase

import androidx.paging.PagingData
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.Flow
import app.repository.VideosRepository

class VideoListFetcher(private val videosRepository: VideosRepository) : VideoListSource {
    override suspend fun fetchVideos(): Flow<PagingData<Video>> {
        return videosRepository.getVideosPager()
    }
}
