/*
 * Implements ZoomVideoUseCase by returning VideosRepository.getZoomVideo for the id, without
 * caching or mapping.
 */
package app.usecase

import app.repository.VideosRepository
import com.elravia.elravia.domain.model.ZoomVideo

class ZoomVideoUseCaseImpl(private val videosRepository: VideosRepository) :
    ZoomVideoUseCase {
    override suspend fun getZoomVideo(id: Int): ZoomVideo {
        return videosRepository.getZoomVideo(id)
    }
}
