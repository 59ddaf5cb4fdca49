/*
 * Holds the browse-classes tab definitions and loads the styles, collections and categories shown
 * under them. Each fetch launches in viewModelScope and runs its use case through runIO. The fetch
 * then refills the matching mutable list and sets that same list on its LiveData. Despite the
 * "IfNeeded" names, every call fetches again, with no check of what is already loaded. The tabs
 * are built lazily from string resources using the Application context.
 */
package app.classes.navigation

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elravia.elravia.R
import app.instructor.InstructorsFragment
import collections.CollectionsFragment
import app.styles.StylesFragment
import app.usecase.CategoriesUseCase
import app.usecase.CollectionSearchUseCase
import app.usecase.StyleSearch
import dancer.categories.CategoriesFragment
import com.elravia.elravia.domain.model.Category
import com.elravia.elravia.domain.model.Collection
import com.elravia.elravia.domain.model.Style
import ixsabex.IxsaBexFragment
import presentation.base.BaseViewModel
import kotlinx.coroutines.launch

class BrowseClassesViewModel(
    private val context: Application,
    private val getAllStylesUseCase: StyleSearch,
    private val getAllCollectionsUseCase: CollectionSearchUseCase,
    private val getAllCategoriesUseCase: CategoriesUseCase
) : BaseViewModel() {

    /**
     * These lists are the very objects handed to the LiveData values, so a later clear and addAll
     * also changes what observers already hold.
     */
    val styles = mutableListOf<Style>()
    val collections = mutableListOf<Collection>()
    val categories = mutableListOf<Category>()
    val stylesLiveData = MutableLiveData<List<Style>>()
    val collectionsLiveData = MutableLiveData<List<Collection>>()
    val categoriesLiveData = MutableLiveData<List<Category>>()

    /**
     * Each tab's order equals its index in this list, and typeName is the key that getTabIndex
     * matches against.
     */
    val tabs: List<ClassTab> by lazy {
        listOf(
            ClassTab(
                0,
                IxsaBexFragment::class,
                context.getString(R.string.sub_nav_latest_classes),
                "latest_videos"
            ),
            ClassTab(
                1,
                StylesFragment::class,
                context.getString(R.string.sub_nav_styles),
                "style"
            ),
            ClassTab(
                2,
                InstructorsFragment::class,
                context.getString(R.string.sub_nav_instructors),
                "artist"
            ),
            ClassTab(
                3,
                CollectionsFragment::class,
                context.getString(R.string.sub_nav_collections),
                "collection"
            ),
            ClassTab(
                4,
                CategoriesFragment::class,
                context.getString(R.string.sub_nav_categories),
                "video_type"
            )
        )
    }

    fun getTabIndex(type: String): Int {
        // For example, "collection" gives 3, while an unknown type or a null match falls back to
        // 0, the latest classes tab.
        return tabs.find { it.typeName == type }?.order ?: 0
    }

    fun fetchCategoriesIfNeeded() {
        viewModelScope.launch {
            // The result is obtained before the list is touched, so the clear and refill happen
            // together afterwards on the coroutine's own context.
            val result = runIO {
                getAllCategoriesUseCase.getCategories()
            }
            categories.clear()
            categories.addAll(result)
            // Setting the same list instance again still notifies observers, because LiveData
            // dispatches on every assignment.
            categoriesLiveData.value = categories
        }
    }

    fun fetchCollectionsIfNeeded() {
        viewModelScope.launch {
            val result = runIO {
                getAllCollectionsUseCase.search()
            }
            collections.clear()
            collections.addAll(result)
            collectionsLiveData.value = collections
        }
    }

    fun fetchStylesIfNeeded() {
        viewModelScope.launch {
            val result = runIO {
                getAllStylesUseCase.searchStyles()
            }
            styles.clear()
            styles.addAll(result)
            stylesLiveData.value = styles
        }
    }
}
