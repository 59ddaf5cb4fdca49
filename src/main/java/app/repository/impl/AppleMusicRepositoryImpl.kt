/*
 * Forwards an album search text unchanged to the music service and returns its album list, with no
 * caching or mapping.
 */
package app.repository.impl

import app.network.api.AppleMusicService
import app.repository.AppleMusicRepository
import com.elravia.elravia.domain.model.AppleMusicAlbum

class AppleMusicRepositoryImpl(private val appleMusicService: AppleMusicService) : AppleMusicRepository {
    override suspend fun searchAppleMusicAlbums(query: String): List<AppleMusicAlbum> {
        return appleMusicService.searchAlbums(query)
    }
}
