/*
 * Loads styles when created and toggles a style's favorite flag. The init block starts the load
 * through GetStylesCoroutine without the loading indicator, and results go into styles.
 * toggleFavorite chooses between the add and remove use cases based on the favorite flag and runs
 * the call inside runIO.
 */
package app.styles

import androidx.lifecycle.MutableLiveData
import app.common.events.SingleLiveEvent
import app.paging.Resource
import app.model.FavoriteItem
import app.usecase.StyleObserver
import app.usecase.VideoEventRecorder
import app.usecase.VideoProgressUpdater
import com.elravia.elravia.domain.model.Style
import presentation.base.BaseViewModel

open class StylesViewModel
    constructor(
        val getStylesUseCase: StyleObserver,
        private val addFavoriteUseCase: VideoEventRecorder,
        private val removeFavoriteUseCase: VideoProgressUpdater
    ) : BaseViewModel() {
    val styles = MutableLiveData<Resource<Style>>()
    val favoriteState = SingleLiveEvent<Void>()

    init {
        launchWith(showLoading = false) { GetStylesCoroutine(this@StylesViewModel).getStyles() }
    }

    fun toggleFavorite(
        favorite: Boolean,
        styleId: Int,
        styleRequest: FavoriteItem
    ) {
        launchWith {
            runIO {
                // True means add; for example, toggleFavorite(true, 7, item) calls addFavorite(7,
                // item), while false calls removeFavorite with the same arguments.
                if (favorite) {
                    addFavoriteUseCase.addFavorite(styleId, styleRequest)
                } else {
                    removeFavoriteUseCase.removeFavorite(styleId, styleRequest)
                }
            }
        }
    }
}
