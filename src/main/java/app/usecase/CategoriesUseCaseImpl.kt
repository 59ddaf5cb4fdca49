/*
 * Fulfils CategoriesUseCase by returning ApiService.getCategories() directly, adding no caching,
 * filtering or error handling.
 */
package app.usecase

import app.repository.ApiService
import com.elravia.elravia.domain.model.Category

class CategoriesUseCaseImpl(private val resourcesRepository: ApiService) : CategoriesUseCase {
    override suspend fun getCategories(): List<Category> {
        return resourcesRepository.getCategories()
    }
}
