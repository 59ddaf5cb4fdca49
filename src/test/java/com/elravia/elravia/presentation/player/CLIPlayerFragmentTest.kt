package com.elravia.elravia.presentation.player

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import app.classdetail.ClassDetailFragment
import app.tracks.TrackSelectionDialog
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.class_detail.ClassDetailContainerFragment
import com.elravia.elravia.presentation.main.MainActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.HomeEndpoints
import testing.AppRun
import java.time.Duration

/**
 * The player for Ana (member 1): Floorwork Flow (class 2) has no HLS address, so it plays the MP4s its Vimeo
 * config lists, served by the stub; the speed and quality dialogs change the player, and leaving saves the position.
 * Stretch for Dancers (class 7) plays the HLS stream the stub makes for it.
 */
@RunWith(RobolectricTestRunner::class)
class CLIPlayerFragmentTest {
    @Before
    fun signIn() {
        AppRun.backend()
        AppRun.signIn()
    }

    @After
    fun stop() = AppRun.stop()

    @Test
    fun aClassPlaysTheStubsMediaAndResumesWhereItWasLeft() {
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            // Floorwork Flow is on Ana's watch list.
            val watchlist = { activity.findViewById<RecyclerView>(R.id.rv_home_watchlist) }
            AppRun.until { watchlist()?.childCount ?: 0 > 0 }
            watchlist().getChildAt(0).findViewById<View>(R.id.cl_item_video_card).performClick()
            val start = { detailPage(activity)?.view?.findViewById<Button>(R.id.btn_class_detail_start) }
            AppRun.until { detailPage(activity)?.viewModel?.video?.value?.videoId == 2 }
            assertEquals("Start class", start()!!.text.toString())
            start()!!.performClick()

            val view = { playerPage(activity)?.view?.findViewById<PlayerView>(R.id.pvVideo) }
            val player = { view()!!.player!! }
            // Ready, and playing (the stub's media plays without waiting).
            AppRun.until { playing(); view()?.player?.playbackState in listOf(Player.STATE_READY, Player.STATE_ENDED) }
            assertTrue(player().currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/510001-360.mp4"))
            AppRun.until { playing(); player().currentPosition >= 1000 }

            // Speed: 0.8 and its icon.
            val speed = view()!!.findViewById<ImageButton>(R.id.ib_player_speed)
            assertTrue(speed.isEnabled)
            speed.performClick()
            assertFalse(player().playWhenReady)
            choose(1)
            assertEquals(0.8f, player().playbackParameters.speed)
            assertEquals(R.drawable.ic_adjust_speed_0_8, shadowOf(speed.drawable).createdFromResId)
            // Playback holds while a dialog is open and goes on once it is confirmed.
            assertTrue(player().playWhenReady)

            // Quality, lowest first: the playing 360p is the one marked; 720p rebuilds the player on its address.
            view()!!.findViewById<View>(R.id.ib_player_setting).performClick()
            val qualities = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            assertEquals(listOf("360p", "540p", "720p"), (0 until qualities.adapter.count).map { qualities.adapter.getItem(it).toString() })
            assertEquals(0, qualities.checkedItemPosition)
            choose(2)
            AppRun.until { view()?.player?.currentMediaItem?.localConfiguration?.uri.toString().endsWith("/media/510001-720.mp4") }
            AppRun.until { playing(); player().currentPosition >= 20_000 }

            // Pause, then skip back 15 s.
            view()!!.findViewById<View>(R.id.exo_pause).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val paused = player().currentPosition
            view()!!.findViewById<View>(R.id.exo_rew).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val left = player().currentPosition
            assertEquals(paused - 15_000, left)

            // Leaving saves the position (seconds) at the stub; the class is in Ana's history.
            view()!!.findViewById<View>(R.id.btn_player_end_class).performClick()
            AppRun.until { HomeEndpoints.positionsOf(1)[2] == (left / 1000).toDouble() }
            assertTrue(2 in HomeEndpoints.historyOf(1))

            // Opened again, the class offers to resume and starts where it was left.
            AppRun.until { playerPage(activity) == null }
            detailPage(activity)!!.requireView().findViewById<View>(R.id.iv_class_detail_close).performClick()
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment && detailPage(activity) == null }
            watchlist().getChildAt(0).findViewById<View>(R.id.cl_item_video_card).performClick()
            AppRun.until { detailPage(activity)?.viewModel?.video?.value?.videoId == 2 }
            AppRun.until { start()?.text?.toString() == "Resume class" }
            start()!!.performClick()
            AppRun.until { view()?.player != null }
            val resumeAt = CLIPlayerFragmentArgs.fromBundle(playerPage(activity)!!.requireArguments()).videoDetail.playbackPositionMs
            assertEquals(left / 1000 * 1000, resumeAt)
            AppRun.until { playing(); player().currentPosition > resumeAt }
        }
    }

    @Test
    fun aClassWithAnHlsAddressPlaysItsStream() {
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            // Stretch for Dancers (class 7), the latest class, streams over HLS.
            val latest = { activity.findViewById<RecyclerView>(R.id.rv_home_latest_videos) }
            AppRun.until { AppRun.texts(latest() ?: return@until false).firstOrNull() == "Stretch for Dancers" }
            latest().getChildAt(0).findViewById<View>(R.id.cl_item_video_card).performClick()
            AppRun.until { detailPage(activity)?.viewModel?.video?.value?.videoId == 7 }
            detailPage(activity)!!.requireView().findViewById<View>(R.id.btn_class_detail_start).performClick()

            val view = { playerPage(activity)?.view?.findViewById<PlayerView>(R.id.pvVideo) }
            val player = { view()!!.player!! }
            AppRun.until { playing(); view()?.player?.playbackState == Player.STATE_READY }
            assertTrue(player().currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/7/master.m3u8"))
            AppRun.until { playing(); player().currentPosition >= 1000 }

            val quality = view()!!.findViewById<View>(R.id.ib_player_setting)
            assertTrue(quality.isEnabled)
            quality.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = playerPage(activity)!!.parentFragmentManager.fragments.filterIsInstance<TrackSelectionDialog>().single()
            dialog.requireView().findViewById<View>(R.id.btn_track_selection_ok).performClick()
            AppRun.until { dialog.dialog == null || !dialog.dialog!!.isShowing }

            view()!!.findViewById<View>(R.id.btn_player_end_class).performClick()
            AppRun.until { playerPage(activity) == null && detailPage(activity)?.isResumed == true }
        }
    }

    /** The player's clock is the looper's: lets 10 ms pass. */
    private fun playing() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))

    /** Picks an entry of the open single-choice dialog and confirms it with OK. */
    private fun choose(index: Int) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shadowOf(dialog.listView).performItemClick(index)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog hands button clicks to its handler on the main looper.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun navHostFragments(activity: MainActivity) =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments.orEmpty()

    private fun playerPage(activity: MainActivity) = navHostFragments(activity).filterIsInstance<CLIPlayerFragment>().firstOrNull()

    private fun detailPage(activity: MainActivity): ClassDetailFragment? =
        navHostFragments(activity).filterIsInstance<ClassDetailContainerFragment>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<ClassDetailFragment>()?.firstOrNull()
}
