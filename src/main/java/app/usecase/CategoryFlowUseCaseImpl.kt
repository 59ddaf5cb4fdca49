/*
 * Implements CategorySource by returning ApiService's categories pager flow unchanged, with no
 * mapping or filtering of its own; collecting it is left to the caller.
 */
package app.usecase

import app.repository.ApiService
import app.paging.Resource
import com.elravia.elravia.domain.model.Category
import kotlinx.coroutines.flow.Flow

class CategoryFlowUseCaseImpl(private val resourcesRepository: ApiService) :
    CategorySource {
    override suspend fun fetchCategories(): Flow<Resource<Category>> {
        return resourcesRepository.getCategoriesPager()
    }
}
