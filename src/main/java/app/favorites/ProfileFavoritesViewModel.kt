/*
 * Publishes the profile's favorites through favoriteLiveData and holds the add and remove use
 * cases that toggleFavoriteJob switches between.
 */
package app.favorites

import androidx.lifecycle.MutableLiveData
import app.usecase.ProfileFavoriteUseCase
import app.usecase.VideoEventRecorder
import app.usecase.VideoProgressUpdater
import com.elravia.elravia.domain.model.ProfileFavorite
import presentation.base.BaseViewModel

class ProfileFavoritesViewModel(
    val getProfileFavoritesUseCase: ProfileFavoriteUseCase,
    val addFavoriteUseCase: VideoEventRecorder,
    val removeFavoriteUseCase: VideoProgressUpdater
) : BaseViewModel() {

    val favoriteLiveData = MutableLiveData<ProfileFavorite>()

    fun loadFavorites() {
        // The fetch runs inside runIO within launchWith, and the LiveData is set only after it
        // returns. Each call replaces the previous value.
        launchWith {
            val favorite = runIO { getProfileFavoritesUseCase.getProfileFavorite() }
            favoriteLiveData.value = favorite
        }
    }
}
