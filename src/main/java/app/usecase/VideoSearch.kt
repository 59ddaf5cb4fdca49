/*
 * Declares a suspending video search that returns a list for a query.
 */
package app.usecase

import com.elravia.elravia.domain.model.Video

interface VideoSearch {
    suspend fun searchVideos(query: String): List<Video>
}
