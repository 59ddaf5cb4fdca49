/*
 * Hosts the profile screen: a tab strip bound to a pager that cannot be swiped, plus a fake bottom
 * navigation whose items never show as checked. The selected tab can be driven from several
 * places. These are an int stored under "profile_tab_selected" in the current back stack entry's
 * saved state, the profile view model's tab list, and the main view model's page state and back
 * events. Each of these sources, and each user selection, goes to a separate handler or observer
 * object that receives this fragment.
 */
package com.elravia.elravia.presentation.dancer.profile

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import presentation.base.BaseFragment
import presentation.base.OfferListAdapter
import app.classdetail.ClassPagerAdapter
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentProfileBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.elravia.elravia.common.viewBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.profile.PendingTabObserver
import profile.ProfileSelectionHandler
import app.profile.ProfileTabListener
import app.profile.ProfileTabsObserver
import app.profile.ProfileViewModel
import app.profile.TabScrollObserver
import app.profile.TabSelectObserver

class ProfileFragment : BaseFragment(R.layout.fragment_profile), OfferListAdapter {
    // Scoped to the profile navigation graph so its destinations share one instance
    override val viewModel: ProfileViewModel by lazy {
        // Lazy, so findNavController runs only on first access, once the fragment sits in a nav
        // host.
        getViewModel(ownerProducer = { findNavController().getViewModelStoreOwner(R.id.profile_graph) })
    }
    lateinit var profileAdapter: ClassPagerAdapter
    val binding by viewBinding(FragmentProfileBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        profileAdapter = ClassPagerAdapter(this)

        binding.apply {
            // Makes group 0 uncheckable, with the exclusive flag set, so no bottom item stays
            // highlighted.
            profileFakeBottomNav.menu.setGroupCheckable(0, false, true)
            vpProfileContainer.apply {
                adapter = profileAdapter
                // Swiping is off, so pages change only through the tabs or code. One page on each
                // side is kept alive.
                isUserInputEnabled = false
                offscreenPageLimit = 1
            }
            // The same handler type is built with 1 here and with 0 for the bottom navigation
            // below.
            TabLayoutMediator(stlProfile.tabLayout, vpProfileContainer, ProfileSelectionHandler(this@ProfileFragment, 1))
                .attach()
        }


        // If there is no current entry or saved state handle, the saved tab key is simply not
        // observed.
        findNavController().currentBackStackEntry?.savedStateHandle?.let { stateHandle ->
            observe(
                stateHandle.getLiveData<Int>("profile_tab_selected"),
                TabScrollObserver(this)
            )
        }

        observe(viewModel.profileTabs, ProfileTabsObserver(this))
        observe(mainViewModel.selectedPageState, TabSelectObserver(this))
        observe(mainViewModel.backEvent, PendingTabObserver(this))
        binding.profileFakeBottomNav.setOnItemSelectedListener(ProfileSelectionHandler(this, 0))
        binding.stlProfile.tabLayout.addOnTabSelectedListener(ProfileTabListener(this))
    }
}
