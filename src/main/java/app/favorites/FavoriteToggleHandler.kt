package app.favorites

import app.model.FavoriteItem

internal class FavoriteToggleHandler(
    private val fragment: ProfileFavoritesFragment,
    private val favoriteItem: FavoriteItem
) : (Int, Boolean) -> Unit {
    override fun invoke(itemId: Int, addToFavorites: Boolean) {
        val viewModel = fragment.viewModel
        // Toggles run without a loading indicator. toggleFavoriteJob takes the flag before the id,
        // unlike invoke.
        viewModel.launchWith(
            showLoading = false
        ) { viewModel.toggleFavoriteJob(addToFavorites, itemId, favoriteItem) }
    }
}
