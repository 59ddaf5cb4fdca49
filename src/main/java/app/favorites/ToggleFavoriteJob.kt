package app.favorites

import app.model.FavoriteItem

/**
 * When true, recordVideoEvent is called; when false, updateProgress is called, both with the same
 * id and item.
 */
suspend fun ProfileFavoritesViewModel.toggleFavoriteJob(
    isAdding: Boolean,
    itemId: Int,
    favoriteItem: FavoriteItem,
) {
    runIO {
        if (isAdding) {
            addFavoriteUseCase.recordVideoEvent(itemId, favoriteItem)
        } else {
            removeFavoriteUseCase.updateProgress(itemId, favoriteItem)
        }
    }
}
