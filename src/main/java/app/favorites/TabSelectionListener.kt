package app.favorites

import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment
import com.google.android.material.tabs.TabLayout

/**
 * Callbacks a and b both pop to the tab's position. c does nothing.
 */
class TabSelectionListener(private val fragment: FavoriteGroupClassesFragment) : TabLayout.d_2 {
    override fun a(tab: TabLayout.Tab) {
        fragment.popWithSelectedTab(tab.position)
    }
    override fun c(tab: TabLayout.Tab) {
    }
    override fun b(tab: TabLayout.Tab) {
        fragment.popWithSelectedTab(tab.position)
    }
}
