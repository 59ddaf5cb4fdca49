/*
 * Suspending contract that yields all categories at once as one list.
 */
package app.usecase

import com.elravia.elravia.domain.model.Category

interface CategoriesUseCase {
    suspend fun getCategories(): List<Category>
}
