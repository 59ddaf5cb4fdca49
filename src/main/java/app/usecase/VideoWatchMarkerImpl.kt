package app.usecase

import repository.VideosRepository

class VideoWatchMarkerImpl(private val videosRepository: VideosRepository) : VideoWatchMarker {
    /**
     * The expression body's inferred type must stay Unit to match the interface.
     */
    override suspend fun markVideoWatched(videoId: Int) = videosRepository.markVideoWatched(videoId)
}
