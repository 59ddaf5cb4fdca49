/*
 * On choosing a resource, resets the filter label to zero active filters, then loads videos for
 * that id and type.
 */
package app.favorites

import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment

class ResourceSelectionListener(private val fragment: FavoriteGroupClassesFragment) : (Int, String) -> Unit {
    override fun invoke(id: Int, resourceType: String) {
        fragment.updateFilterLabel(0)
        fragment.loadVideos(id, resourceType)
    }
}
