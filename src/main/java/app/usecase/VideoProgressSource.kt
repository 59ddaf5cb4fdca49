/*
 * Contract for loading the progress of one video by its ID.
 */
package app.usecase

import com.elravia.elravia.domain.model.VideoProgress

interface VideoProgressSource {
    suspend fun fetchVideoProgress(videoId: Int): VideoProgress
}
