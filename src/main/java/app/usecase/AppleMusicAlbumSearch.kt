/*
 * Declares a suspending search that returns AppleMusicAlbum matches for a query.
 */
package app.usecase

import com.elravia.elravia.domain.model.AppleMusicAlbum

interface AppleMusicAlbumSearch {
    suspend fun searchAppleMusicAlbums(query: String): List<AppleMusicAlbum>
}
