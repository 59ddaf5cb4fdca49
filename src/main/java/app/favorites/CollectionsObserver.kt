package app.favorites

import com.elravia.elravia.domain.model.Collection
import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment
import app.dancer.groupclasses.GroupItem

/**
 * The id comes from the collection's id. The "collection" tag matches the key TypeDataLoader switches on.
 */
class CollectionsObserver(private val fragment: FavoriteGroupClassesFragment) :
    (List<Collection>) -> Unit {
    override fun invoke(list: List<Collection>) {
        fragment.groupHeaderAdapter.setGroups(list.map {
            GroupItem(it.id, it.name, "collection")
        })
    }
}
