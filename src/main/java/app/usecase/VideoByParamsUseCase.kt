/*
 * Suspending contract returning videos that match an AssignmentFilter as a flow of Resource items.
 */
package app.usecase

import app.filter.AssignmentFilter
import app.paging.Resource
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.Flow

interface VideoByParamsUseCase {
    suspend fun getVideo(filter: AssignmentFilter): Flow<Resource<Video>>
}
