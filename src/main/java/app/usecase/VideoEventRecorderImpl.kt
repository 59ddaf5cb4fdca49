/*
 * Implements addFavorite by passing the id and FavoriteItem unchanged to ApiService.addFavorite.
 */
package app.usecase

import app.model.FavoriteItem
import app.repository.ApiService

class VideoEventRecorderImpl(private val resourcesRepository: ApiService) : VideoEventRecorder {
    override suspend fun addFavorite(id: Int, item: FavoriteItem) = resourcesRepository.addFavorite(id, item)
}
