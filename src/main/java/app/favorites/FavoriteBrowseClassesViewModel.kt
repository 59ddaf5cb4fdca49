/*
 * Caches style, collection and category lists for browsing favorite classes. Each fetch job
 * extension refills one list and then publishes it through the matching LiveData.
 */
package app.favorites

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.usecase.CategoriesUseCase
import app.usecase.CollectionSearchUseCase
import app.usecase.StyleSearch
import com.elravia.elravia.domain.model.Category
import com.elravia.elravia.domain.model.Collection
import com.elravia.elravia.domain.model.Style
import presentation.base.BaseViewModel

class FavoriteBrowseClassesViewModel(
    val context: Application,
    val stylesUseCase: StyleSearch,
    val collectionsUseCase: CollectionSearchUseCase,
    val categoriesUseCase: CategoriesUseCase,
) : BaseViewModel() {
    val names = mutableListOf<String>()
    val styles = mutableListOf<Style>()
    val collections = mutableListOf<Collection>()
    val categories = mutableListOf<Category>()

    /**
     * Each LiveData is set to the same list object as its backing field, so observers hold the
     * list that the next fetch clears and refills.
     */
    val stylesLiveData = MutableLiveData<List<Style>>()
    val collectionsLiveData = MutableLiveData<List<Collection>>()
    val categoriesLiveData = MutableLiveData<List<Category>>()
}
