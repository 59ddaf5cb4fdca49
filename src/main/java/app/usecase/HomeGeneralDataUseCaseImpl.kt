/*
 * Loads the home screen data from the videos repository and drops hidden zoom videos before
 * returning it.
 */
package app.usecase

import com.elravia.elravia.domain.model.HomeGeneralInfo
import app.repository.VideosRepository

class HomeGeneralDataUseCaseImpl(
    private val videosRepository: VideosRepository
) : HomeInfoUseCase {
    override suspend fun getHomeInfo(): HomeGeneralInfo = videosRepository.getHomeInfo().apply {
        zoomVideos = zoomVideos.filterNot { it.isHidden }
    }
}
