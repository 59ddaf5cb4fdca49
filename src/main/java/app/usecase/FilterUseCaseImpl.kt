/*
 * Implements FilterUseCase by returning VideosRepository.getFilter() as is; each call goes to the
 * repository again.
 */
package app.usecase

import app.repository.VideosRepository
import com.elravia.elravia.domain.model.Filter

class FilterUseCaseImpl(private val videosRepository: VideosRepository) :
    FilterUseCase {
    override suspend fun getFilter(): Filter {
        return videosRepository.getFilter()
    }
}
