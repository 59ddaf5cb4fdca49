/*
 * Scrolls the profile pager to a page by posting a ScrollRunnable on the pager view, which runs
 * about 10 ms later.
 */
package app.profile

import com.elravia.elravia.presentation.dancer.profile.ProfileFragment
import pager.ScrollRunnable

class TabScrollObserver(val fragment: ProfileFragment) : (Int) -> Unit {

    override fun invoke(page: Int) {
        val binding = fragment.binding
        binding.vpProfileContainer.postDelayed(ScrollRunnable(binding, page), 10)
    }

}
