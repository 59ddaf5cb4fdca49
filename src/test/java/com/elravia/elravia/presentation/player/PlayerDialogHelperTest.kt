package com.elravia.elravia.presentation.player

import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.deeplink.PlayerController
import com.elravia.elravia.R
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.cast.framework.CastContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import presentation.base.BaseViewModel

/** The speed and quality dialogs: a choice confirmed with OK reaches the player once, and autoplay resumes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerDialogHelperTest {
    private val player = RecordingPlayer()
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .also { it.get().setTheme(R.style.Theme_Elravia) }.setup().get()
    private val helper = PlayerDialogHelper(player, CLIPlayerViewModel(object : app.usecase.VideoCacheClearer {
        override suspend fun clearVideoCache(videoId: Int) {}
    }))

    @Test
    fun aSpeedChoiceSetsItsFactorAndIcon() {
        val button = ImageButton(activity)
        helper.showSpeedDialog(activity, button)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog.listView).performItemClick(1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands button clicks to its handler on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(0.8f), player.speeds)
        assertEquals(R.drawable.ic_adjust_speed_0_8, shadowOf(button.drawable).createdFromResId)
        assertTrue(player.autoPlaySet)
    }

    @Test
    fun anMp4QualityChoiceReportsItsIndexAndLabelOnce() {
        val detail = CLIPlayerVideoDetail(mp4Urls = listOf(Mp4Url("a.mp4", "360p", 360), Mp4Url("b.mp4", "720p", 720)))
        val chosen = mutableListOf<Pair<Int, String>>()
        helper.showQualityDialog(activity, activity.supportFragmentManager, detail, { i, q -> chosen += i to q }, {})
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog.listView).performItemClick(1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands button clicks to its handler on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // OK dismisses the dialog, and the dismissal applies the choice: the player is rebuilt once.
        assertEquals(listOf(1 to "720p"), chosen)
    }

    /** Records what the dialogs set; nothing here plays. */
    class RecordingPlayer : PlayerController {
        val speeds = mutableListOf<Float>()
        var autoPlaySet = false
        override var repeatMode = 3
        override var volume = 1f
        override fun setPlaybackSpeed(speed: Float) { speeds += speed }
        override fun setAutoPlay(isAutoPlay: Boolean) { autoPlaySet = isAutoPlay }
        override fun release() {}
        override fun releaseWhenAvailable() {}
        override fun initialize(playerView: PlayerView, inputUrl: String, viewModel: BaseViewModel, playerEventListener: Player.Listener?,
                                videoDetail: CLIPlayerVideoDetail, castContext: CastContext?, castPlayerView: PlayerControlView?) {}
        override fun play() {}
        override fun pause() {}
        override fun setMuted(isMuted: Boolean) {}
        override val videoId = "Android"
        override val position = 0L
        override val player: Player get() = throw UnsupportedOperationException()
        override fun trackQualityChangeEvent(quality: String) {}
        override fun trackPlayerEvent(event: String) {}
        override fun getCastMediaInfo() = null
        override val duration = 0.0
        override val currentTrack: DefaultTrackSelector get() = throw UnsupportedOperationException()
        override val playbackSpeed = 0f
    }
}
