/*
 * Forwards the query to ApiService.getVideos and returns its list.
 */
package app.usecase

import app.repository.ApiService

class VideoSearchImpl(private val resourcesRepository: ApiService) : VideoSearch {
    override suspend fun searchVideos(query: String) = resourcesRepository.getVideos(query)
}
