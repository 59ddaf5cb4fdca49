/*
 * Implements removeFavorite by forwarding the id and FavoriteItem to ApiService.removeFavorite.
 * VideoEventRecorderImpl mirrors it with addFavorite.
 */
package app.usecase

import app.model.FavoriteItem
import app.repository.ApiService

class VideoProgressUpdaterImpl(private val resourcesRepository: ApiService) : VideoProgressUpdater {
    override suspend fun removeFavorite(id: Int, item: FavoriteItem) = resourcesRepository.removeFavorite(id, item)
}
