package app.usecase

import model.AssignmentFilter
import app.resource.Resource
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.Flow

/**
 * Video flow chosen by an AssignmentFilter; implementations own the filtering rules.
 */
interface VideoByParamsUseCase {
    suspend fun getVideo(filter: AssignmentFilter): Flow<Resource<Video>>
}
