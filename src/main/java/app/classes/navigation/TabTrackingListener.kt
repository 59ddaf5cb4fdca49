/*
 * Sends a "Browse classes" tracking event with the tab's text as Section whenever a tab is
 * selected. Tabs without text are not tracked, and neither are unselect or reselect events.
 */
package app.classes.navigation

import com.elravia.elravia.presentation.dancer.classes.ClassesFragment
import com.google.android.material.tabs.TabLayout

class TabTrackingListener(private val fragment: ClassesFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.text?.let {
            fragment.viewModel.track(
                "Browse classes",
                mapOf("Section" to it)
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
