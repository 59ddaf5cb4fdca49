/*
 * Exposes the paged collection stream as LiveData and records favorite changes through one of two
 * use cases. toggleFavorite calls addFavorite when isFavored is true and removeFavorite otherwise,
 * and runs both on the IO path.
 */
package collections

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import presentation.base.BaseViewModel
import com.elravia.elravia.domain.model.Collection
import app.common.events.SingleLiveEvent
import app.model.FavoriteItem
import app.usecase.CollectionFlowUseCase
import app.usecase.VideoEventRecorder
import app.usecase.VideoProgressUpdater

open class CollectionsViewModel(
    private val getCollectionsUseCase: CollectionFlowUseCase,
    private val addFavoriteUseCase: VideoEventRecorder,
    private val removeFavoriteUseCase: VideoProgressUpdater
) : BaseViewModel() {
    val collectionsState = MutableLiveData<PagingData<Collection>>()
    val refreshEvent = SingleLiveEvent<Void>()

    // コレクションのページングデータを取得し、LiveData に流す
    init {
        launchWith(false) {
            runIO {
                // Caching in viewModelScope lets a resubscribing screen reuse pages already loaded
                // instead of loading them again.
                getCollectionsUseCase.getCollections().cachedIn(viewModelScope)
            }.collect {
                collectionsState.value = it
            }
        }
    }

    fun toggleFavorite(id: Int, isFavored: Boolean, type: FavoriteItem) {
        launchWith(false) {
            runIO {
                if (isFavored) {
                    addFavoriteUseCase.addFavorite(id, type)
                } else {
                    removeFavoriteUseCase.removeFavorite(id, type)
                }
            }
        }
    }
}
