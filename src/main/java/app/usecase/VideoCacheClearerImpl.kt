/*
 * Implements clearVideoCache by passing the video id to VideosRepository.completeVideo.
 */
package app.usecase

import app.repository.VideosRepository

class VideoCacheClearerImpl(private val videosRepository: VideosRepository) : VideoCacheClearer {
    override suspend fun clearVideoCache(videoId: Int) = videosRepository.completeVideo(videoId)
}
