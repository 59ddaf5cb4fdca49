/*
 * Returns the video with the given ID straight from the videos repository.
 */
package app.usecase

import com.elravia.elravia.domain.model.Video
import app.repository.VideosRepository

class VideoByIdFetcher(private val videosRepository: VideosRepository) : VideoByIdSource {
    override suspend fun fetchVideoById(videoId: Int): Video {
        return videosRepository.getVideo(videoId)
    }
}
