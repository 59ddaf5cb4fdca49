package pager

import com.elravia.elravia.databinding.FragmentProfileBinding

/** Shows the profile page that a screen further on handed back. */
class ScrollRunnable(private val binding: FragmentProfileBinding, private val page: Int) : Runnable {

    override fun run() {
        binding.stlProfile.tabLayout.getTabAt(page)?.select()
    }
}
