/*
 * Reacts to trailer player states: it shows the trailer once ready, and on end hides it and
 * reports a watch-trailer event.
 */
package app.classdetail

import com.google.android.exoplayer2.Player

class PlayerListener(private val fragment: ClassDetailFragment) : Player.Listener {
    override fun onPlaybackStateChanged(state: Int) = with(fragment) {
        if (state == Player.STATE_READY) {
            setTrailerVisible(true)
        }
        if (state == Player.STATE_ENDED) {
            setTrailerVisible(false)
            // Position is in milliseconds, so 12500 is reported as 12.5 seconds.
            mainViewModel.trackWatchTrailerEvent(fromSection, fromDetail, viewModel.video.value?.toVideoTracking()?.toJson()!!,
                    playerMgmt.player.currentPosition / 1000.0, platform = playerMgmt.videoId)
        }
    }
}
