/*
 * Suspending contract listing Vimeo progressive entries for a string video id.
 */
package app.usecase

import com.elravia.elravia.domain.model.VimeoProgressive

interface VimeoProgressiveUseCase {
    suspend fun getVimeoProgressive(videoId: String): List<VimeoProgressive>
}
