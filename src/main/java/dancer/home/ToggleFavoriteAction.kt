package dancer.home

import app.model.FavoriteItem

/**
 * Adds the item to the favorites when [isFavorite] is set, otherwise removes it,
 * running the use case through [DancerHomeViewModel.runIO].
 */
class ToggleFavoriteAction(private val viewModel: DancerHomeViewModel,
                           private val isFavorite: Boolean,
                           private val position: Int,
                           private val video: FavoriteItem) {
    suspend operator fun invoke() {
        // Only isFavorite picks which use case runs; both get the same position and video.
        viewModel.runIO {
            if (isFavorite) {
                viewModel.addFavoriteUseCase.addFavorite(position, video)
            } else {
                viewModel.removeFavoriteUseCase.removeFavorite(position, video)
            }
        }
    }
}
