package app.instructor.detail

import androidx.lifecycle.viewModelScope
import app.model.FavoriteItem
import kotlinx.coroutines.launch

fun InstructorDetailViewModel.toggleFavorite(
    isFavorite: Boolean,
    instructorId: Int
) = viewModelScope.launch {
    // Favoriting goes to addFavoriteUseCase; unfavoriting goes to removeFavoriteUseCase, both
    // with the Instructors item type.
    runIO {
        if (isFavorite) {
            addFavoriteUseCase.addFavorite(
                instructorId,
                FavoriteItem.Instructors
            )
        } else {
            removeFavoriteUseCase.removeFavorite(
                instructorId,
                FavoriteItem.Instructors
            )
        }
    }
}
