/*
 * Listens for profile tab selections and sends one tracking event when the selected tab's label
 * equals the achievements string. Reselection and unselection are ignored.
 */
package app.profile

import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.profile.ProfileFragment
import com.google.android.material.tabs.TabLayout

class ProfileTabListener(val fragment: ProfileFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * A null tab never equals the label, so nothing is tracked for it.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Log the event when this callback receives the achievements tab.
        if (tab?.text == fragment.getString(R.string.sub_nav_achievements)) {
            fragment.viewModel.track("View Achievements")
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}
}
