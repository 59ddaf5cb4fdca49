/*
 * Suspending contract that loads one class offering by its string id.
 */
package app.usecase

import com.elravia.elravia.domain.model.ClassOffering

interface ClassOfferingUseCase {
    suspend fun getClassOffering(id: String): ClassOffering
}
