package app.favorites

import com.elravia.elravia.domain.model.Collection

suspend fun FavoriteBrowseClassesViewModel.fetchCollectionsJob() {
    val collectionList: List<Collection> = runIO { collectionsUseCase.search() }
    // addAll appends, so every repeated call adds another copy of each collection.
    collections.addAll(collectionList)
    collectionsLiveData.value = collections
}
