/*
 * Implements VimeoProgressiveUseCase by returning VimeoRepository.getVimeoProgressive for the
 * video id; an empty list passes through as is.
 */
package app.usecase

import app.repository.VimeoRepository
import com.elravia.elravia.domain.model.VimeoProgressive

class VimeoProgressiveUseCaseImpl(private val vimeoRepository: VimeoRepository) :
    VimeoProgressiveUseCase {
    override suspend fun getVimeoProgressive(videoId: String): List<VimeoProgressive> {
        return vimeoRepository.getVimeoProgressive(videoId)
    }
}
