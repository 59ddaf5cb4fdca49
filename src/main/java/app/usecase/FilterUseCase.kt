/*
 * Suspending contract that returns a single Filter, taking no arguments.
 */
package app.usecase

import com.elravia.elravia.domain.model.Filter

interface FilterUseCase {
    suspend fun getFilter(): Filter
}
