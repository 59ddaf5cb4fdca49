package app.usecase

import model.AssignmentFilter
import app.repository.VideosRepository
import app.resource.Resource
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.Flow

/**
 * Passes the filter unchanged to VideosRepository. Any filtering by parameters happens there, not
 * here.
 */
class VideoByParamsUseCaseImpl(private val videosRepository: VideosRepository) :
    VideoByParamsUseCase {
    override suspend fun getVideo(filter: AssignmentFilter): Flow<Resource<Video>> {
        return videosRepository.getVideo(filter)
    }
}
