/*
 * Shows the user's profile summary as a list of five cards built from the ProfileViewModel shared
 * across the profile graph. The view model's overview data is turned into card items and passed to
 * ProfileOverviewAdapter. Tab selection from the cards goes through that view model to the main
 * view model's selected page. A reload event from the main view model asks for fresh overview
 * data.
 */
package app.profile.overview

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.glide.firstCharOrEmpty
import app.main.NavigationModel
import app.profile.ProfileViewModel
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentProfileOverviewBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel
import presentation.base.BaseFragment
import presentation.base.OfferListAdapter
import presentation.base.DefaultViewModel

class ProfileOverviewFragment : BaseFragment(R.layout.fragment_profile_overview), OfferListAdapter {
    /**
     * This screen keeps no state of its own here; its data comes from the shared view model below.
     */
    override val viewModel: DefaultViewModel = DefaultViewModel

    // Shared with the other profile screens through the profile navigation graph's store
    private val viewModelLazy = lazy {
        // Requires a parent fragment, and the view model store comes from that parent's nav
        // controller.
        val fragment = requireParentFragment()
        fragment.getViewModel<ProfileViewModel>(ownerProducer = {
            fragment.findNavController().getViewModelStoreOwner(R.id.profile_graph)
        })
    }

    private lateinit var overviewAdapter: ProfileOverviewAdapter
    /**
     * The cards pass a tab position, and it is stored in the shared view model, not used here.
     */
    private lateinit var onViewAllClick: (tabPosition: Int) -> Unit
    private lateinit var onMoveToInstructorsClick: () -> Unit

    private val bindingView by viewBinding(FragmentProfileOverviewBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        onViewAllClick = { position ->
            viewModelLazy.value.selectTab(position)
        }

        // Goes up out of the profile screen first, then asks the main view model to switch to the
        // classes tab with the argument 2.
        onMoveToInstructorsClick = {
            findNavController().navigateUp()
            mainViewModel.navigate(NavigationModel(R.id.classesTab, 2))
        }

        val onEditProfileClick: () -> Unit = {
            findNavController().navigate(R.id.action_profileFragment_to_editProfileFragment)
        }

        overviewAdapter =
            ProfileOverviewAdapter(
                onEditProfileClick,
                onViewAllClick,
                onMoveToInstructorsClick
            )

        with(bindingView.rvProfileOverview) {
            adapter = overviewAdapter
            // Each time a view is created, a new decoration is added to the list it creates.
            addItemDecoration(OverviewItemDecoration(resources))
        }

        with(viewModelLazy.value) {

            // Each emission replaces the whole list, always in this order: overview, streaks,
            // classes, achievements, instructors. Because instructors is last, it is the row that
            // gets the bottom margin.
            observe(profileOverview) { overview ->
                val userOverview = overview.userOverview
                overviewAdapter.submitList(
                    listOf(
                        ProfileOverviewItem.OverviewItem(
                            name = "${userOverview.firstName} ${userOverview.lastName}",
                            initialNames = "${userOverview.firstName.firstCharOrEmpty()}${userOverview.lastName.firstCharOrEmpty()}",
                            extraInfo = if (userOverview.profileName.isNullOrBlank()) "Member since ${userOverview.createdAt}" else "${userOverview.profileName} | Member since ${userOverview.createdAt}",
                            avatar = userOverview.avatar
                        ),
                        ProfileOverviewItem.StreaksItem(
                            overview.streaks.dayStreaks,
                            overview.streaks.weekStreaks
                        ),
                        ProfileOverviewItem.ClassesItem(
                            userOverview.classesTaken,
                            userOverview.classesHours
                        ),
                        ProfileOverviewItem.AchievementsItem(userOverview.recentBadges),
                        ProfileOverviewItem.InstructorsItem(
                            userOverview.hasFavorites,
                            overview.favoriteInstructors
                        )
                    )
                )
            }

            // Passes the chosen tab from the shared view model to the main view model, so a
            // view-all click changes the page on screen.
            observe(selectedTab) {
                mainViewModel.selectedPageState.value = it
            }

            // A reload from the main screen starts a new overview request on the shared view
            // model.
            observe(mainViewModel.reloadEvent) {
                refreshProfileOverview()
            }

        }
    }

    companion object
}
