/*
 * Implements VideosFlowUseCase with UserRepository's video history PagingData flow, whereas
 * VideoFlowUseCaseImpl returns getVideoPagingData instead.
 */
package app.usecase

import app.repository.UserRepository
import androidx.paging.PagingData
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.Flow

class VideosFlowUseCaseImpl(private val userRepository: UserRepository) :
    VideosFlowUseCase {
    override suspend fun getVideos(): Flow<PagingData<Video>> {
        return userRepository.getVideoHistoryPagingData()
    }
}
