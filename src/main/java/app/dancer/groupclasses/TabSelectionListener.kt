package app.dancer.groupclasses

import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(
    private val fragment: GroupClassesFragment,
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.setSelectedTab(tab.position)
    }

    /**
     * Ignored, because the next selection or reselection always hands its tab back.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {}

    /**
     * Reselecting the same tab assigns the position again, exactly like a new selection.
     */
    override fun onTabReselected(tab: TabLayout.Tab) {
        fragment.setSelectedTab(tab.position)
    }

}
