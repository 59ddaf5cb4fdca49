package profile

import android.view.MenuItem
import com.elravia.elravia.presentation.dancer.profile.ProfileFragment
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * mode 0: an item of the profile's bottom bar opens that tab of the main screen; mode 1: names
 * each profile tab after its page.
 */
class ProfileSelectionHandler(private val fragment: ProfileFragment, private val mode: Int) :
    NavigationBarView.OnItemSelectedListener, TabLayoutMediator.TabConfigurationStrategy {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        fragment.mainViewModel.navigateTo(item.itemId)
        return true
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        if (mode == 1) tab.text = fragment.profileAdapter.categoryTabs[position].title
    }
}
