/*
 * On each refresh event, clears pending navigation in the view model; the value is ignored.
 */
package app.dancer.groupclasses

import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class RefreshObserver(
    private val fragment: GroupClassesFragment,
) : (Unit?) -> Unit {
    override fun invoke(it: Unit?) {
        fragment.viewModel.clearNavigation()
    }
}
