package app.instructor

import app.model.FavoriteItem

class FavoriteClickHandler(val fragment: InstructorsFragment) : (Int, Boolean) -> Unit {
    /**
     * isFavorite is the state the adapter already flipped. The loading dialog stays enabled.
     */
    override fun invoke(id: Int, isFavorite: Boolean) {
        val viewModel = fragment.getViewModel()
        viewModel.launchWith(
            disableLoadingDialog = false,
            block = viewModel.toggleFavoriteCoroutine(isFavorite, id, FavoriteItem.Instructors)
        )
    }
}
