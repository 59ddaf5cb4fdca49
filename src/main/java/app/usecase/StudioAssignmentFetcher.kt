/*
 * Passes the filter unchanged to VideosRepository.getAssignmentsPager and returns its Flow of
 * paged studio assignments without transforming the items.
 */
package app.usecase

import androidx.paging.PagingData
import com.elravia.elravia.domain.model.UserStudioAssignment
import kotlinx.coroutines.flow.Flow
import app.filter.AssignmentFilter
import app.repository.VideosRepository

class StudioAssignmentFetcher(private val videosRepository: VideosRepository) :
    StudioAssignmentSource {
    override suspend fun fetchStudioAssignment(assignmentFilter: AssignmentFilter): Flow<PagingData<UserStudioAssignment>> {
        return videosRepository.getAssignmentsPager(assignmentFilter)
    }
}
