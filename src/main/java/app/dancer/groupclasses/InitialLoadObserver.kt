/*
 * On the load signal, selects the tab whose index the browse view model maps from the navigation
 * resourceType.
 */
package app.dancer.groupclasses

import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment

class InitialLoadObserver(
    private val fragment: GroupClassesFragment,
) : (Void?) -> Unit {
    override fun invoke(t: Void?) {
        fragment.setSelectedTab(
            fragment.browseViewModel.getTabIndex(fragment.args.resourceType))
    }
}
