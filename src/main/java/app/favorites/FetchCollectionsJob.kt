/*
 * Runs the collection search in runIO before clearing the cache, so if the search throws, the
 * previous collections stay in place.
 */
package app.favorites

import com.elravia.elravia.domain.model.Collection

suspend fun FavoriteBrowseClassesViewModel.fetchCollectionsJob() {
    val collectionList: List<Collection> = runIO { collectionsUseCase.search() }
    collections.clear()
    collections.addAll(collectionList)
    collectionsLiveData.value = collections
}
