/*
 * Implements UpdateWatchProgressUseCase by converting progress and duration to Double for
 * VideosRepository; e.g. 90000 becomes 90000.0, exact up to 2^53.
 */
package app.usecase

import app.repository.VideosRepository

class UpdateWatchProgressUseCaseImpl(private val videosRepository: VideosRepository) :
    UpdateWatchProgressUseCase {
    override suspend fun updateWatchProgress(videoId: Int, progress: Long, duration: Long) {
        videosRepository.updateVideoProgress(videoId, progress.toDouble(), duration.toDouble())
    }
}
