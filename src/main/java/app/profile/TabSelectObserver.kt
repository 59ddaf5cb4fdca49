/*
 * Selects the tab at the given index. If no tab exists at that index, getTabAt yields null and
 * nothing happens.
 */
package app.profile

import com.elravia.elravia.presentation.dancer.profile.ProfileFragment

class TabSelectObserver(val fragment: ProfileFragment) : (Int) -> Unit {

    override fun invoke(tabIndex: Int) {
        fragment.binding.stlProfile.tabLayout.getTabAt(tabIndex)?.select()
    }

}
