/*
 * Implements ClassOfferingUseCase by returning VideosRepository.getClassOffering for the given id,
 * so any exception from the repository reaches the caller unchanged.
 */
package app.usecase

import app.repository.VideosRepository
import com.elravia.elravia.domain.model.ClassOffering

class ClassOfferingUseCaseImpl(private val videosRepository: VideosRepository) :
    ClassOfferingUseCase {
    override suspend fun getClassOffering(id: String): ClassOffering {
        return videosRepository.getClassOffering(id)
    }
}
