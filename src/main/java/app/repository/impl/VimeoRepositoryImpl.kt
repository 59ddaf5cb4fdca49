/*
 * Fetches a video's config through the API and returns its progressive entries sorted by height,
 * lowest first; a missing request, files or progressive list gives an empty list.
 */
package app.repository.impl

import app.network.api.VimeoApi
import com.elravia.elravia.domain.model.VimeoProgressive
import app.repository.VimeoRepository

class VimeoRepositoryImpl(
    private val vimeoService: VimeoApi
) : VimeoRepository {
    override suspend fun getVimeoProgressive(videoId: String): List<VimeoProgressive> {
        val config = vimeoService.getVimeoConfig(videoId)
        return config.request
            ?.files
            ?.progressive
            .orEmpty()
            .sortedWith(ProgressiveComparator())
    }

    class ProgressiveComparator: Comparator<VimeoProgressive> {
        override fun compare(a: VimeoProgressive, b: VimeoProgressive): Int {
            return compareValues(a.height, b.height)
        }

    }
}
