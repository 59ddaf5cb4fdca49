/*
 * Contract for loading one Video by its integer ID.
 */
package app.usecase

import com.elravia.elravia.domain.model.Video

interface VideoByIdSource {
    suspend fun fetchVideoById(videoId: Int): Video
}
