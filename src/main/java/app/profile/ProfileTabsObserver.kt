/*
 * Receives the profile tab list, swaps it into the pager adapter and refreshes all pages. It then
 * posts a TabLayoutRunnable to the tab layout so that it runs after the pending UI work.
 */
package app.profile

import com.elravia.elravia.presentation.dancer.profile.ProfileFragment
import widget.TabLayoutRunnable

class ProfileTabsObserver(val fragment: ProfileFragment) : (List<ProfileTab>) -> Unit {

    override fun invoke(tabs: List<ProfileTab>) {
        fragment.profileAdapter.categoryTabs = tabs
        fragment.profileAdapter.notifyDataSetChanged()
        val scrollableTabLayout = fragment.binding.stlProfile
        val tabLayout = scrollableTabLayout.tabLayout
        tabLayout.post(TabLayoutRunnable(scrollableTabLayout, tabLayout, 1))
    }

}
