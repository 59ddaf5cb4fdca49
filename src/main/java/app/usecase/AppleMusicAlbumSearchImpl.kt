/*
 * Implements AppleMusicAlbumSearch by passing the query unchanged to AppleMusicRepository and
 * returning its list.
 */
package app.usecase

import app.repository.AppleMusicRepository

class AppleMusicAlbumSearchImpl(private val appleMusicRepository: AppleMusicRepository) : AppleMusicAlbumSearch {
    override suspend fun searchAppleMusicAlbums(query: String) = appleMusicRepository.searchAppleMusicAlbums(query)
}
