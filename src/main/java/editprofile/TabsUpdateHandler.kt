/*
 * Adds one tab per ProfileTab title to the goal layout's tab layout, then registers a selection
 * listener.
 */
package editprofile

import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment
import app.profile.ProfileTab

class TabsUpdateHandler (val fragment: EditProfileFragment) : Function1<List<ProfileTab>, Unit> {

    override fun invoke(tabs: List<ProfileTab>) {
        fragment.run {
            val tabLayout = binding.goalLayout.tabLayout

            tabs.forEach { tab ->
                tabLayout.newTab()
                    .setText(tab.title)
                    .apply {
                        // Only the first tab added to an empty layout is selected; if the layout
                        // already had tabs, none of the new ones is selected.
                        tabLayout.addTab(this, tabLayout.tabCount == 0)
                    }
            }

            // Each call appends more tabs and registers one more listener on top of any existing
            // ones.
            tabLayout.addOnTabSelectedListener(EditProfileTabListener(fragment))
        }
    }
}
