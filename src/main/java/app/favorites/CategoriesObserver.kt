/*
 * Turns each emitted category list into header groups and replaces the fragment's header adapter
 * contents with them.
 */
package app.favorites

import com.elravia.elravia.domain.model.Category
import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment
import app.dancer.groupclasses.GroupItem

class CategoriesObserver(private val fragment: FavoriteGroupClassesFragment) : (List<Category>) -> Unit {
    override fun invoke(categorys: List<Category>) {
        fragment.groupHeaderAdapter.setGroups(categorys.map {
            // Every group is tagged "video_type", the same key TypeDataLoader switches on for
            // categories.
            GroupItem(
                it.id,
                it.name,
                "video_type"
            )
        })
    }
}
