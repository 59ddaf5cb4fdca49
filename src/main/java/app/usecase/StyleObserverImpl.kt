/*
 * Returns the Flow of paged styles from ApiService.getStylesPager without changes.
 */
package app.usecase

import app.repository.ApiService

class StyleObserverImpl(private val resourcesRepository: ApiService) : StyleObserver {
    override suspend fun observeStyle() = resourcesRepository.getStylesPager()
}
