/*
 * Forwards the query, including the interface default, to ApiService.getStyles.
 */
package app.usecase

import app.repository.ApiService

class StyleSearchImpl(private val resourcesRepository: ApiService) : StyleSearch {
    override suspend fun searchStyles(query: String) = resourcesRepository.getStyles(query)
}
