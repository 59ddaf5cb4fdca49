package app.favorites

import android.view.MenuItem
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elravia.elravia.presentation.dancer.profile.favorites.FavoriteGroupClassesFragment
import com.google.android.material.navigation.NavigationBarView

/**
 * mode 0: pull to refresh clears pending navigation, which refreshes the videos; mode 1: an item
 * of the screen's bottom bar opens that tab of the main screen.
 */
class FavoriteGroupClassesListener(
    private val fragment: FavoriteGroupClassesFragment,
    private val mode: Int
) : SwipeRefreshLayout.OnRefreshListener, NavigationBarView.OnItemSelectedListener {

    override fun onRefresh() {
        if (mode == 0) fragment.viewModel.clearNavigation()
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        fragment.mainViewModel.navigateTo(item.itemId)
        return true
    }
}
