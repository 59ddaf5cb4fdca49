/*
 * Handles the completion of a video by removing the video with that ID through the videos
 * repository.
 */
package app.usecase

import app.repository.VideosRepository

class VideoSyncer(private val videosRepository: VideosRepository) : VideoCompletionTracker {
    override suspend fun trackVideoCompletion(videoId: Int) {
        videosRepository.removeVideo(videoId)
    }
}
