/*
 * Looks up Apple Music albums matching the given query string.
 */
package app.repository

import com.elravia.elravia.domain.model.AppleMusicAlbum

interface AppleMusicRepository {
    suspend fun searchAppleMusicAlbums(query: String): List<AppleMusicAlbum>
}
