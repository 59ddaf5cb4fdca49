package app.profile

import com.elravia.elravia.presentation.dancer.profile.ProfileFragment

class PendingTabObserver(val fragment: ProfileFragment) : (Void?) -> Unit {

    override fun invoke(port: Void?) {
        // 4 is the order of the watchlist tab.
        fragment.viewModel.pendingTabIndex = 4
        fragment.viewModel.selectTab(4)
    }

}
