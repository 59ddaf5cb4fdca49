package app.usecase

import model.FavoriteItem
import repository.ApiService

class VideoProgressUpdaterImpl(private val resourcesRepository: ApiService) : VideoProgressUpdater {
    /**
     * The inferred return type must stay Unit to match the interface.
     */
    override suspend fun updateProgress(videoId: Int, item: FavoriteItem) = resourcesRepository.updateProgress(videoId, item)
}
