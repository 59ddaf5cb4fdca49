/*
 * Each trigger, whose value is unused, pops back using the fragment's currently selected tab
 * index.
 */
package app.favorites

import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment

class ReloadObserver(private val fragment: FavoriteGroupClassesFragment) : (Void?) -> Unit {
    override fun invoke(trigger: Void?) {
        fragment.popWithSelectedTab(fragment.selectedTabIndex)
    }
}
