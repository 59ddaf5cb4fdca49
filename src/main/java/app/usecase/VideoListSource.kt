/*
 * Contract for the paged video list; VideoListFetcher implements it.
 */
package app.usecase

import androidx.paging.PagingData
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.Flow

interface VideoListSource {
    suspend fun fetchVideos(): Flow<PagingData<Video>>
}
