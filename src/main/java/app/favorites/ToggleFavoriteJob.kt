package app.favorites

import app.model.FavoriteItem

/**
 * When true, addFavorite is called; when false, removeFavorite is called, both with the same
 * id and item.
 */
suspend fun ProfileFavoritesViewModel.toggleFavoriteJob(
    isAdding: Boolean,
    itemId: Int,
    favoriteItem: FavoriteItem,
) {
    runIO {
        if (isAdding) {
            addFavoriteUseCase.addFavorite(itemId, favoriteItem)
        } else {
            removeFavoriteUseCase.removeFavorite(itemId, favoriteItem)
        }
    }
}
