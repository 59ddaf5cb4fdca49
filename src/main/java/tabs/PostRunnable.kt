package tabs

import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment
import com.google.android.material.tabs.TabLayout

/** Run once the tab strip is laid out: scrolls it so the group's own tab is in view. */
class PostRunnable(
    private val tabLayout: TabLayout,
    private val fragment: GroupClassesFragment
) : Runnable {

    override fun run() {
        val index = fragment.browseViewModel.getTabIndex(fragment.args.resourceType)
        tabLayout.setScrollPosition(index, 0f, true)
    }
}
