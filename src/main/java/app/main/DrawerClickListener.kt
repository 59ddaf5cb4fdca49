/*
 * Handles clicks for a MainActivity, where the fixed mode picks the action: close the end-side
 * drawer, or open it after tracking a "View Menu" event.
 */
package app.main

import android.view.View
import androidx.core.view.GravityCompat
import com.elravia.elravia.presentation.main.MainActivity

class DrawerClickListener(
    private val activity: MainActivity,
    private val mode: Int
): View.OnClickListener {
    // Mode 0 closes the end drawer, any other mode opens it.
    override fun onClick(v: View?) = when (this.mode) {
        0 -> activity.bindingView.drawerLayout.closeDrawer(
            GravityCompat.END
        )
        else -> {
            // Only the opening path tracks an event.
            activity.mainViewModel.track("View Menu")
            activity.bindingView.drawerLayout.openDrawer(
                GravityCompat.END
            )
        }
    }
}
