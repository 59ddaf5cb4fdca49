package app.dancer.groupclasses

import com.elravia.elravia.domain.model.Collection
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class CollectionsObserver(
    private val fragment: GroupClassesFragment,
) : (List<Collection>) -> Unit {
    override fun invoke(list: List<Collection>) {
        fragment.groupHeaderAdapter.setGroups(list.map {
            // Uses the collection's id and tags items "collection", the key LoadTypeAction
            // uses.
            GroupItem(it.id, it.name, "collection")
        })
    }
}
