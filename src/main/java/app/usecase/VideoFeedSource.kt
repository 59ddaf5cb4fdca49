/*
 * Contract for a video feed as a Flow of PagingData.
 */
package app.usecase

import androidx.paging.PagingData
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.Flow

interface VideoFeedSource {
    suspend fun fetchVideoFeed(): Flow<PagingData<Video>>
}
