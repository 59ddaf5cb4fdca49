package app.tabs

import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment
import com.google.android.material.tabs.TabLayout

/** Run once the tab strip is laid out: scrolls it so the favorites tab is in view. */
class SelectTabRunnable(
    private val tabLayout: TabLayout,
    private val fragment: FavoriteGroupClassesFragment
) : Runnable {

    override fun run() {
        tabLayout.setScrollPosition(fragment.selectedTabIndex, 0f, true)
    }
}
