/*
 * Implements VideoFeedSource by returning UserRepository's video PagingData flow unchanged; this
 * class adds no mapping, so items arrive exactly as the repository pages them.
 */
package app.usecase

import app.repository.UserRepository
import androidx.paging.PagingData
import com.elravia.elravia.domain.model.Video
import kotlinx.coroutines.flow.Flow

class VideoFlowUseCaseImpl(private val userRepository: UserRepository) : VideoFeedSource {
    override suspend fun fetchVideoFeed(): Flow<PagingData<Video>> {
        return userRepository.getVideoPagingData()
    }
}
