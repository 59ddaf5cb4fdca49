package app.usecase

import com.elravia.elravia.domain.repository.ApiService

class CollectionsUseCaseImpl2(private val resourcesRepository: ApiService) : CollectionSearchUseCase {
    /**
     * Keywords and page may both be null and pass through unchanged.
     */
    override suspend fun search(keywords: String?, page: Int?) =
        resourcesRepository.searchCollections(keywords, page)
}
