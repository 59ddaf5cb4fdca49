package app.usecase

import model.FavoriteItem
import repository.ApiService

class VideoEventRecorderImpl(private val resourcesRepository: ApiService) : VideoEventRecorder {
    /**
     * The inferred return type must stay Unit to match the interface.
     */
    override suspend fun recordVideoEvent(videoId: Int, item: FavoriteItem) = resourcesRepository.recordVideoEvent(videoId, item)
}
