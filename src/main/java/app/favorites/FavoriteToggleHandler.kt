package app.favorites

import app.types.FavoriteItem

internal class FavoriteToggleHandler(
    private val fragment: ProfileFavoritesFragment,
    private val favoriteItem: FavoriteItem
) : (Int, Boolean) -> Unit {
    override fun invoke(itemId: Int, addToFavorites: Boolean) {
        val viewModel = fragment.viewModel
        // Toggles run without a loading indicator. ToggleFavoriteJob takes the flag before the id,
        // unlike invoke.
        viewModel.launchWith(
            loading = false,
            block = ToggleFavoriteJob(viewModel, addToFavorites, itemId, favoriteItem)
        )
    }
}
