/*
 * Implements CollectionFlowUseCase by returning ApiService's collections pager flow unchanged,
 * adding no mapping or filtering; collecting it is up to the caller.
 */
package app.usecase

import app.repository.ApiService
import app.paging.Resource
import com.elravia.elravia.domain.model.Collection
import kotlinx.coroutines.flow.Flow

class CollectionsUseCaseImpl(private val resourcesRepository: ApiService) :
    CollectionFlowUseCase {
    override suspend fun getCollections(): Flow<Resource<Collection>> {
        return resourcesRepository.getCollectionsPager()
    }
}
