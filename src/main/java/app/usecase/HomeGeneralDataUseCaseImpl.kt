package app.usecase

import com.elravia.elravia.domain.model.HomeGeneralInfo
import com.elravia.elravia.domain.repository.VideosRepository

class HomeGeneralDataUseCaseImpl(
    private val videosRepository: VideosRepository
) : HomeInfoUseCase {
    override suspend fun getHomeInfo(): HomeGeneralInfo = videosRepository.getHomeGeneralInfo().apply {
        // Hidden zoom videos are dropped; apply changes the repository's object in place and
        // returns that same instance.
        zoomVideos = zoomVideos.filterNot { it.hidden }
    }
}
