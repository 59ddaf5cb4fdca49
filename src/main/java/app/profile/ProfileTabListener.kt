package app.profile

import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.profile.ProfileFragment
import com.google.android.material.tabs.TabLayout

class ProfileTabListener(val fragment: ProfileFragment) : TabLayout.d_2 {

    override fun a(tab: TabLayout.g_2?) {}

    override fun b(tab: TabLayout.g_2?) {
        // Log the event when this callback receives the achievements tab.
        if (tab?.b == fragment.getString(R.string.sub_nav_achievements)) {
            fragment.viewModel.track("View Achievements")
        }
    }

    override fun c(tab: TabLayout.g_2?) {}
}
