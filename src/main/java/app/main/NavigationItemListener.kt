/*
 * Item-selection listener shared by the drawer menu and the bottom navigation, where the mode
 * chooses the behavior. The drawer path tracks profile views, runs sign-out in a view-model
 * coroutine instead of navigating, and always closes the drawer. The bottom path fires logoutEvent
 * when leaving groupClassesFragment and returns NavigationUI's result.
 */
package app.main

import android.view.MenuItem
import androidx.core.view.GravityCompat
import androidx.navigation.ui.NavigationUI
import com.elravia.elravia.R
import com.elravia.elravia.presentation.main.MainActivity
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView

class NavigationItemListener(
    private val activity: MainActivity,
    private val mode: Int
) :
    NavigationView.OnNavigationItemSelectedListener,
    NavigationBarView.OnItemSelectedListener {

    // Mode 0 handles the drawer menu, any other mode the bottom navigation.
    override fun onNavigationItemSelected(item: MenuItem) =
        when (this.mode) {
            0 -> {
                if (item.itemId == R.id.profile_graph) activity.mainViewModel.track("View Profile")
                if (item.itemId == R.id.drawer_sign_out_item) activity.mainViewModel.launchWith(
                    block = { SignOutRoutine(activity.mainViewModel)() }
                )
                else NavigationUI.onNavDestinationSelected(item, activity.navController)
                activity.bindingView.drawerLayout.closeDrawer(GravityCompat.END)

                // False tells NavigationView not to show the tapped item as selected.
                false
            }

            else -> {
                if (activity.navController.currentDestination?.id == R.id.groupClassesFragment) activity.mainViewModel.logoutEvent.value =
                    null
                NavigationUI.onNavDestinationSelected(item, activity.navController)
            }
        }
}
