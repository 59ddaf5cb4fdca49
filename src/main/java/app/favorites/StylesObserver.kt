/*
 * Replaces the header adapter's groups with one group per style, built from id and name only,
 * unlike the tagged category and collection groups.
 */
package app.favorites

import com.elravia.elravia.domain.model.Style
import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment
import app.dancer.groupclasses.GroupItem

class StylesObserver(private val fragment: FavoriteGroupClassesFragment) : (List<Style>) -> Unit {
    override fun invoke(list: List<Style>) {
        fragment.groupHeaderAdapter.setGroups(list.map { GroupItem(it.id, it.name) })
    }
}
