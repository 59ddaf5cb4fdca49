/*
 * Calls VideosRepository.addToWatchlist inside a block body, so the function returns Unit whatever
 * the repository returns.
 */
package app.usecase

import app.repository.VideosRepository

class VideoPlaybackStopperImpl(private val videosRepository: VideosRepository) : VideoPlaybackStopper {
    override suspend fun addToWatchlist(videoId: Int) {
        videosRepository.addToWatchlist(videoId)
    }
}
