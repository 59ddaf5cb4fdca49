/*
 * Loads the paged category list once, when the view model is created, and publishes each
 * PagingData through LiveData. Favorite changes are sent to the add or remove use case on the IO
 * dispatcher. Nothing is reported back, so the adapter's local flip is the only UI change.
 */
package dancer.categories

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.common.events.SingleLiveEvent
import app.model.FavoriteItem
import app.usecase.CategorySource
import app.usecase.VideoEventRecorder
import app.usecase.VideoProgressUpdater
import com.elravia.elravia.domain.model.Category
import kotlinx.coroutines.flow.collectLatest
import presentation.base.BaseViewModel

open class CategoriesViewModel(
    private val getCategoriesUseCase: CategorySource,
    private val addFavoriteUseCase: VideoEventRecorder,
    private val removeFavoriteUseCase: VideoProgressUpdater
) : BaseViewModel() {

    /**
     * Holds the latest PagingData. The fragment passes each value it observes to submitData.
     */
    val categories = MutableLiveData<PagingData<Category>>()
    /**
     * Each event makes the fragment call refresh on the adapter.
     */
    val refreshEvents = SingleLiveEvent<Void>()

    init {
        launchWith(false) {
            runIO {
                // cachedIn ties the paging stream to viewModelScope, so a new fragment view gets
                // the loaded pages again instead of restarting the load.
                getCategoriesUseCase.fetchCategories().cachedIn(viewModelScope)
            }.collectLatest {
                categories.value = it
            }
        }
    }

    /**
     * isFavorite is the state after the tap: true goes to addFavorite, false to
     * removeFavorite. Arguments come as (isFavorite, id), the reverse of the adapter callback.
     */
    fun toggleFavorite(isFavorite: Boolean, categoryId: Int) {
        // The request runs and finishes without any result reaching the fragment.
        launchWith(false) {
            runIO {
                if (isFavorite) addFavoriteUseCase.addFavorite(
                    id = categoryId,
                    item = FavoriteItem.Categories
                )
                else removeFavoriteUseCase.removeFavorite(
                    id = categoryId,
                    item = FavoriteItem.Categories
                )
            }
        }
    }
}
