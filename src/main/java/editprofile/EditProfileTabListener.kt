/*
 * Forwards tab selection and reselection from a TabLayout to EditProfileFragment.selectProfileTab,
 * passing the tab's d value; the third callback does nothing.
 */
package editprofile

import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment
import com.google.android.material.tabs.TabLayout

class EditProfileTabListener(private val fragment: EditProfileFragment): TabLayout.d_2 {

    override fun a(tab: TabLayout.g_2) {
        EditProfileFragment.selectProfileTab(fragment, tab.d)
    }

    override fun b(tab: TabLayout.g_2) {
        EditProfileFragment.selectProfileTab(fragment, tab.d)
    }

    override fun c(tab: TabLayout.g_2) { }
}
