/*
 * Implements VideoProgressSource by returning VideosRepository.getVideoProgress for the given Int
 * id, with no caching between calls.
 */
package app.usecase

import app.repository.VideosRepository
import com.elravia.elravia.domain.model.VideoProgress

class VideoProgressUseCaseImpl(private val videosRepository: VideosRepository) :
    VideoProgressSource {
    override suspend fun fetchVideoProgress(id: Int): VideoProgress {
        return videosRepository.getVideoProgress(id)
    }
}
