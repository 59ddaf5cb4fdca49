package app.instructor.detail

import androidx.lifecycle.viewModelScope
import app.favorites.FavoriteItem
import kotlinx.coroutines.launch

fun InstructorDetailViewModel.toggleFavorite(
    isFavorite: Boolean,
    instructorId: Int
) = viewModelScope.launch {
    // Favoriting goes to favoriteUseCase; unfavoriting goes to favoriteForegroundUseCase, both
    // with the Instructors item type.
    runIO {
        if (isFavorite) {
            favoriteUseCase.recordVideoEvent(
                instructorId,
                FavoriteItem.Instructors
            )
        } else {
            favoriteForegroundUseCase.updateProgress(
                instructorId,
                FavoriteItem.Instructors
            )
        }
    }
}
