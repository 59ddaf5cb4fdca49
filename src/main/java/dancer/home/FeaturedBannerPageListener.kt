/*
 * Drives the banner adapter's one active VideoView on each page change, keeping the playback
 * position in the adapter so a position saved when one page stops feeds the seek when a later page
 * resumes.
 */
package dancer.home

import android.view.View
import android.widget.VideoView
import androidx.viewpager2.widget.ViewPager2
import com.elravia.elravia.presentation.dancer.home.HomeFragment

class FeaturedBannerPageListener(private val fragment: HomeFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // Resume the banner video where it stopped, or remember its position and stop it
        val adapter = fragment.featuredBannerAdapter
        if (position >= 0 && position < adapter.itemCount) {
            val videoView: VideoView? = adapter.activeVideoView
            val itemView = videoView ?: return
            // The URL is video when preferPrimaryUrls is set, else mobileVideo; a hidden view or a
            // blank URL falls to the stop branch.
            if (itemView.visibility == View.VISIBLE && adapter.banners[position].let { if (adapter.preferPrimaryUrls) it.video else it.mobileVideo }.isBlank()
                    .not()) {
                itemView.setVideoPath(adapter.banners[position].let { if (adapter.preferPrimaryUrls) it.video else it.mobileVideo })
                itemView.start()
                itemView.seekTo(adapter.currentPosition)
            } else {
                adapter.currentPosition = videoView.currentPosition
                videoView.stopPlayback()
            }
        }
    }
}
