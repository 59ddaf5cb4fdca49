/*
 * Contract for a filtered Flow of paged studio assignments; StudioAssignmentFetcher backs it with
 * the videos repository.
 */
package app.usecase

import androidx.paging.PagingData
import com.elravia.elravia.domain.model.UserStudioAssignment
import kotlinx.coroutines.flow.Flow
import app.filter.AssignmentFilter

interface StudioAssignmentSource {
    suspend fun fetchStudioAssignment(assignmentFilter: AssignmentFilter): Flow<PagingData<UserStudioAssignment>>
}
