/*
 * Carries out home-screen link actions for the fragment: most record the URL as a banner click in
 * the view model, then load a video, switch the main navigation to a tab or open a browser.
 */
package dancer.home

import android.content.Intent
import android.net.Uri
import android.webkit.URLUtil
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.home.HomeFragment
import app.main.NavigationModel

class HomeLinkActions(private val fragment: HomeFragment) : LinkActions {
    override fun openWithPosition(videoId: Int, url: String) {
        // The click is recorded before the video detail is loaded.
        fragment.viewModel.onBannerClicked(url)
        fragment.viewModel.getVideo(videoId)
    }

    override fun openSchedule(url: String) {
        fragment.viewModel.onBannerClicked(url)
        fragment.mainViewModel.setNavigation(NavigationModel(R.id.scheduleTab))
    }

    override fun openExternalLink(url: String) {
        // Only http or https URLs are recorded and opened; any other URL is ignored with no click
        // logged.
        val isBannerClicked = URLUtil.isNetworkUrl(url)
        if (isBannerClicked) {
            fragment.viewModel.onBannerClicked(url)
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            fragment.startActivity(intent)
        }
    }

    override fun openClasses(url: String) {
        fragment.viewModel.onBannerClicked(url)
        fragment.mainViewModel.setNavigation(NavigationModel(R.id.classesTab, 3))
    }

}
