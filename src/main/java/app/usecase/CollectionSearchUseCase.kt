/*
 * Search contract for collections; called with no arguments, the query is empty and collectionId
 * null.
 */
package app.usecase

import com.elravia.elravia.domain.model.Collection

interface CollectionSearchUseCase {
    suspend fun search(
        query: String = "",
        collectionId: Int? = null
    ): List<Collection>
}
