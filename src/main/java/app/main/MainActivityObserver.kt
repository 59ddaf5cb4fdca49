/*
 * One Observer type serves several MainActivity LiveData sources, and each instance is fixed to a
 * mode that says how to cast the untyped value and which part of the screen it drives. Modes cover
 * toolbar, bottom bar and drawer visibility, avatar loading, navigation resets and routing, and a
 * menu item's visibility; any other mode shows the value as a message. Each cast matches one
 * source, so an instance attached with the wrong mode throws on its first value.
 */
package app.main

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Observer
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.deeplink.DeepLinkTarget
import app.glide.AvatarLoader
import app.model.HomeBanner
import app.utils.KeyboardUtils
import com.elravia.elravia.R
import com.elravia.elravia.presentation.main.MainActivity
import com.elravia.elravia.presentation.onboarding.OnboardingFragment
import com.elravia.elravia.presentation.signin.SignInFragment

class MainActivityObserver(
    private val activity: MainActivity,
    private val mode: Int
) : Observer<Any?> {
    // The mode selects which of the activity's observed values this instance handles.
    override fun onChanged(t: Any?) {
        when (this.mode) {
            0 -> {
                // A null value makes this cast throw, since Boolean here is non-nullable.
                val visible = t as Boolean
                activity.supportActionBar?.let { actionBar ->
                    if (visible) actionBar.show()
                    else actionBar.hide()
                }
            }

            1 -> activity.bindingView.bottomNav.visibility = if ((t as Boolean)) View.VISIBLE
            else View.GONE

            // True unlocks the drawer, and false keeps it locked closed so it cannot be swiped
            // open.
            2 -> activity.bindingView.drawerLayout.setDrawerLockMode(
                if ((t as Boolean)) DrawerLayout.LOCK_MODE_UNLOCKED
                else DrawerLayout.LOCK_MODE_LOCKED_CLOSED
            )

            3 -> {
                val pair = t as HomeBanner
                AvatarLoader.loadAvatarWithDefault(
                    imageView = activity.userAvatarIcon,
                    imageUrl = pair.avatarUrl,
                    name = pair.initialsName,
                    textSizeResId = R.dimen.menu_item_font_size,
                    iconSizeResId = R.dimen.menu_item_icon_size
                )
            }

            4 -> {
                // The destination may be null: the stack is still reset, but no follow-up event
                // fires.
                val destination = t as Int?
                val currentFragment = ((activity.supportFragmentManager
                    .findFragmentById(R.id.nav_host_container) as NavHostFragment).childFragmentManager.fragments).lastOrNull()
                // The graph is popped and re-entered unless the last fragment in the nav host is
                // the sign-in or onboarding screen.
                if (!(currentFragment is SignInFragment || currentFragment is OnboardingFragment)) {
                    activity.navController.navigate(R.id.nav_graph, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
                }
                // Each matching destination sets a different view-model event to null, so the
                // event works as a signal rather than carrying data.
                when (destination) {
                    R.id.pastDueFragment -> activity.mainViewModel.retryEvent.value =
                        null

                    R.id.createNewPasswordFragment -> activity.mainViewModel.dismissEvent.value =
                        null

                    R.id.reactivateFragment -> activity.mainViewModel.clearCacheEvent.value =
                        null
                }
            }

            5 -> {
                val model = t as NavigationModel
                if (model.navigationGraph == R.id.profile_graph) {
                    activity.bindingView.navigationView.menu.findItem(R.id.profile_graph)
                        ?.let { profileItem ->
                            NavigationUI.onNavDestinationSelected(profileItem, activity.navController)
                            // When the destination equals 4, backEvent also fires after the
                            // profile item is selected.
                            if (model.destination == 4) activity.mainViewModel.backEvent.value =
                                null
                        }
                } else {
                    // Other graphs switch the bottom bar tab. Only the classes tab forwards the
                    // model, and only when it carries a destination.
                    activity.bindingView.bottomNav.selectedItemId = model.navigationGraph
                    if (model.navigationGraph == R.id.classesTab) {
                        model.destination?.let {
                            activity.mainViewModel.navigationRequest.value =
                                model
                        }
                    }
                }
            }

            6 -> activity.bindingView.navigationView.menu.findItem(R.id.dancer_spp_graph).setVisible(
                t as Boolean
            )

            7 -> {
                val deepLinkTarget = t as DeepLinkTarget
                // The graph is reset before routeState is set, so the route is handled from a
                // fresh graph.
                activity.navController.navigate(R.id.nav_graph, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
                activity.mainViewModel.routeState.value =
                    deepLinkTarget
            }

            else -> KeyboardUtils.showMessage(
                activity,
                t as String
            )
        }
    }
}
