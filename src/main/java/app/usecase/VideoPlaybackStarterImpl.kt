/*
 * Implements removeFromWatchlist by forwarding the video id to
 * VideosRepository.removeFromWatchlist.
 */
package app.usecase

import app.repository.VideosRepository

class VideoPlaybackStarterImpl(private val videosRepository: VideosRepository) : VideoPlaybackStarter {
    override suspend fun removeFromWatchlist(videoId: Int) = videosRepository.removeFromWatchlist(videoId)
}
