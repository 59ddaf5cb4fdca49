/*
 * Contract for getting categories as a Flow of PagingData pages.
 */
package app.usecase

import androidx.paging.PagingData
import com.elravia.elravia.domain.model.Category
import kotlinx.coroutines.flow.Flow

interface CategorySource {
    suspend fun fetchCategories(): Flow<PagingData<Category>>
}
