/*
 * Declares a suspending call that returns a Flow of paged Style data.
 */
package app.usecase

import com.elravia.elravia.domain.model.Style
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

interface StyleObserver {
    suspend fun observeStyle(): Flow<PagingData<Style>>
}
