package app.repository

import com.elravia.elravia.domain.model.VimeoProgressive

interface VimeoRepository {
    /** The progressive (MP4) files of a Vimeo video, lowest height first. */
    suspend fun getVimeoProgressive(videoId: String): List<VimeoProgressive>
}
