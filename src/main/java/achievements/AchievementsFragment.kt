/*
 * Shows the profile's badge groups as a list with pull-to-refresh. When the view is created, it
 * builds a BadgesGroupAdapter whose inner grids have 3 columns, or 4 on tablets. It then watches
 * the view model's achievements LiveData, replacing the adapter's whole list on each update, and
 * finally asks for the data. Swiping to refresh makes the same request again, and
 * loadingDialogHandler mirrors the loading flag on the refresh spinner.
 */
package achievements

import android.os.Bundle
import android.view.View
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentAchievementsBinding
import presentation.base.BaseFragment
import presentation.base.OfferListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment that shows only achievement section.
 */
class AchievementsFragment : BaseFragment(R.layout.fragment_achievements),
    OfferListAdapter {

    override val viewModel by viewModel<AchievementsViewModel>()

    private val bindingView by viewBinding(FragmentAchievementsBinding::bind)

    private lateinit var achievementAdapter: BadgesGroupAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The column count sets the width of each group's inner badge grid, not the outer list,
        // which has one group per row.
        val badgesColumns = if (isTablet) BADGES_COLUMN_COUNT_TABLET else BADGES_COLUMN_COUNT
        achievementAdapter = BadgesGroupAdapter(badgesColumns)
        bindingView.rvAchievements.apply {
            adapter = achievementAdapter
            addItemDecoration(AchievementsSpacingDecoration(context.resources))
        }

        observe(viewModel.achievements) {
            achievementAdapter.badgesGroups = it
            // BadgesGroupAdapter has no diffing, so each update rebinds every group row, and each
            // row resubmits its badges to its own inner adapter.
            achievementAdapter.notifyDataSetChanged()
        }
        bindingView.swipeRefresh
            .setOnRefreshListener { viewModel.getProfileAchievements() }

        // The first load happens once per view creation; a pull to refresh repeats the same call.
        viewModel.getProfileAchievements()
    }

    override fun loadingDialogHandler(isLoading: Boolean) {
        bindingView.swipeRefresh.isRefreshing = isLoading
    }

    companion object {
        private const val BADGES_COLUMN_COUNT = 3
        private const val BADGES_COLUMN_COUNT_TABLET = 4
    }
}
