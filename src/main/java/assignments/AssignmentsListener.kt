package assignments

import android.view.MenuItem
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elravia.elravia.presentation.dancer.assignments.MyAssignmentsFragment
import com.google.android.material.navigation.NavigationBarView

/**
 * mode 0: an item of the screen's bottom bar opens that tab of the main screen; mode 1: a pull to
 * refresh clears the reset event, whose observer reloads the list.
 */
class AssignmentsListener(private val fragment: MyAssignmentsFragment, private val mode: Int) :
    NavigationBarView.OnItemSelectedListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        fragment.mainViewModel.navigateTo(item.itemId)
        return true
    }

    override fun onRefresh() {
        if (mode == 1) fragment.viewModel.resetEvent.value = null
    }
}
