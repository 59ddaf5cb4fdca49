/*
 * Feeds categories into the header dropdown as GroupItems tagged "video_type", the resource type
 * LoadTypeAction matches to fetch categories.
 */
package app.dancer.groupclasses

import com.elravia.elravia.domain.model.Category
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class CategoriesObserver(
    private val fragment: GroupClassesFragment,
) : (List<Category>) -> Unit {
    override fun invoke(list: List<Category>) {
        fragment.groupHeaderAdapter.setGroups(list.map {
            GroupItem(it.id, it.name, "video_type")
        })
    }
}
