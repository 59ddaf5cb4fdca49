package app.favorites

import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment
import com.google.android.material.tabs.TabLayout

/**
 * Selecting or reselecting a tab pops to its position; unselecting does nothing.
 */
class TabSelectionListener(private val fragment: FavoriteGroupClassesFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.popWithSelectedTab(tab.position)
    }
    override fun onTabUnselected(tab: TabLayout.Tab) {
    }
    override fun onTabReselected(tab: TabLayout.Tab) {
        fragment.popWithSelectedTab(tab.position)
    }
}
