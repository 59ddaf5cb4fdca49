/*
 * Maps styles to dropdown GroupItems, leaving the type at GroupItem's default "style", which
 * matches LoadTypeAction's key.
 */
package app.dancer.groupclasses

import com.elravia.elravia.domain.model.Style
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class StylesObserver(
    private val fragment: GroupClassesFragment,
) : (List<Style>) -> Unit {
    override fun invoke(list: List<Style>) {
        fragment.groupHeaderAdapter.setGroups(list.map {
            GroupItem(it.id, it.name)
        })
    }
}
