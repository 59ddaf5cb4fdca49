/*
 * Adds a favorite for the given item id and target when favorite is true, or removes it when
 * false, running the call inside the view model's runIO.
 */
package app.search.ui

import app.model.FavoriteItem
import kotlinx.coroutines.CoroutineScope

class ToggleFavoriteCoroutine(
    private val viewModel: SearchViewModel,
    private val favorite: Boolean,
    private val itemId: Int,
    private val target: FavoriteItem
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.runIO {
            if (favorite) {
                viewModel.addFavoriteUseCase.addFavorite(itemId, target)
            } else {
                viewModel.removeFavoriteUseCase.removeFavorite(itemId, target)
            }
        }
    }
}
