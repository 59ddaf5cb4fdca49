package app.usecase

import app.repository.ApiService

class CollectionsUseCaseImpl2(private val resourcesRepository: ApiService) : CollectionSearchUseCase {
    /**
     * The collection id may be null and passes through unchanged.
     */
    override suspend fun search(keywords: String, page: Int?) =
        resourcesRepository.getCollections(keywords, page)
}
