/*
 * Suspending contract that returns collections as a flow of Resource items.
 */
package app.usecase

import app.paging.Resource
import com.elravia.elravia.domain.model.Collection
import kotlinx.coroutines.flow.Flow

interface CollectionFlowUseCase {
    suspend fun getCollections(): Flow<Resource<Collection>>
}
