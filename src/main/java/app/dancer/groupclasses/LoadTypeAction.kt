/*
 * Chooses the group source from the navigation resourceType. An empty cached list triggers a
 * fetch; otherwise the cached list is posted again to its LiveData, so that observers fill the
 * header once more.
 */
package app.dancer.groupclasses

import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class LoadTypeAction(
    private val fragment: GroupClassesFragment,
) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            with(browseViewModel) {
                // Fetch the groups for the resource type once, then reuse the cached list
                when (args.resourceType) {
                    "style" -> if (styles.isEmpty()) {
                        fetchStylesIfNeeded()
                    } else {
                        // Assigning value must happen on the main thread, and it notifies the
                        // active observers again with the cached list.
                        stylesLiveData.value = styles
                    }
                    "video_type" -> if (categories.isEmpty()) {
                        fetchCategoriesIfNeeded()
                    } else {
                        categoriesLiveData.value = categories
                    }
                    "collection" -> if (collections.isEmpty()) {
                        fetchCollectionsIfNeeded()
                    } else {
                        collectionsLiveData.value = collections
                    }
                    else -> {}
                }
            }

        }
    }

}
