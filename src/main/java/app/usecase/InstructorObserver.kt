/*
 * Declares a suspending call that returns a Flow of paged Instructor data.
 */
package app.usecase

import com.elravia.elravia.domain.model.Instructor
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface InstructorObserver {
    suspend fun observeInstructors(): Flow<PagingData<Instructor>>
}
