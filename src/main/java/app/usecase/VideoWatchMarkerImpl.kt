/*
 * Implements markVideoWatched by passing the video id to VideosRepository.registerDortaVio and
 * returning its result.
 */
package app.usecase

import app.repository.VideosRepository

class VideoWatchMarkerImpl(private val videosRepository: VideosRepository) : VideoWatchMarker {
    override suspend fun markVideoWatched(videoId: Int) = videosRepository.registerDortaVio(videoId)
}
