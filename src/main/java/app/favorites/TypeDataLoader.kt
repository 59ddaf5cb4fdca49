/*
 * Loads the group list matching the screen's resourceType argument. For "style", "video_type" and
 * "collection", an empty cached list starts a fetch through launchWith, while a non-empty one is
 * republished to its LiveData so observers redraw without a new request. Any other type does
 * nothing.
 */
package app.favorites

import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment

class TypeDataLoader(private val fragment: FavoriteGroupClassesFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.favoritesViewModel
        when (fragment.navArgs.resourceType) {
            "style" -> if (viewModel.styles.isEmpty()) {
                viewModel.launchWith { viewModel.fetchStylesJob() }
            } else {
                viewModel.stylesLiveData.value = viewModel.styles
            }
            "video_type" -> if (viewModel.categories.isEmpty()) {
                viewModel.launchWith { viewModel.fetchCategoriesJob() }
            } else {
                viewModel.categoriesLiveData.value = viewModel.categories
            }
            "collection" -> if (viewModel.collections.isEmpty()) {
                viewModel.launchWith { viewModel.fetchCollectionsJob() }
            } else {
                viewModel.collectionsLiveData.value = viewModel.collections
            }
        }
    }
}
