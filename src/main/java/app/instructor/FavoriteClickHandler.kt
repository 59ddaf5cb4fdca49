package app.instructor

import app.model.FavoriteItem

class FavoriteClickHandler(val fragment: InstructorsFragment) : (Int, Boolean) -> Unit {
    /**
     * isFavorite is the state the adapter already flipped.
     */
    override fun invoke(id: Int, isFavorite: Boolean) {
        val viewModel = fragment.viewModel
        viewModel.toggleFavorite(isFavorite, id, FavoriteItem.Instructors)
    }
}
