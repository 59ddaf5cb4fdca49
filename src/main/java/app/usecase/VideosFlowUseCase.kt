/*
 * Suspending contract returning videos as a PagingData flow.
 */
package app.usecase

import androidx.paging.PagingData
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.Flow

interface VideosFlowUseCase {
    suspend fun getVideos(): Flow<PagingData<Video>>
}
