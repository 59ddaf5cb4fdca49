/*
 * Suspending contract reporting a video's progress and duration as Long values.
 */
package app.usecase

interface UpdateWatchProgressUseCase {
    suspend fun updateWatchProgress(videoId: Int, progress: Long, duration: Long)
}
