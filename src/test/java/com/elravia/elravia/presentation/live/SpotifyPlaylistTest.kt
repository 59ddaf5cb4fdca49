/*
 * Exercises the instructor detail screen in MainActivity under Robolectric, where a member adds an
 * instructor's tracks to her own Spotify playlists through a picker fragment. Each test sets up
 * the backend, signs in, launches the activity and opens the instructor page, then waits for its
 * list to fill before touching any row. pick taps a track's plus icon and returns the picker once
 * it is shown. successDialog waits past any loading dialog for the one with the open-playlist
 * button, and closeSuccess cancels that dialog and waits for the picker to go. Results are checked
 * through LiveEndpoints, which reports, per member, the Spotify code it received and each
 * playlist's track IDs.
 */
package com.elravia.elravia.presentation.live

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.platform.app.InstrumentationRegistry
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment
import com.elravia.elravia.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.LiveEndpoints
import testing.AppRun

/** Maya Lin's playlists; Spotify connected by its redirect; her tracks added to Ana's playlists, held by the stub. */
@RunWith(RobolectricTestRunner::class)
class SpotifyPlaylistTest {
    /**
     * Runs after each test, whether it passed or failed.
     */
    @After
    fun stop() = AppRun.stop()

    /** The track's "+" in the instructor's playlist opens the picker of Ana's playlists. */
    private fun pick(activity: MainActivity, list: RecyclerView, track: String): SpotifyPlaylistFragment {
        LiveScreens.row(list, track)
        // The plus icon is reached through the parent of the view showing the track title, so both
        // must share that parent in the row layout; the !! fails the test when no view shows the
        // title.
        val plus = LiveScreens.withText(list, track)!!.parent as View
        plus.findViewById<View>(R.id.iv_track_plus).performClick()
        // The cast on the return line depends on this wait having seen the picker.
        AppRun.until { AppRun.shown(activity) is SpotifyPlaylistFragment }
        return AppRun.shown(activity) as SpotifyPlaylistFragment
    }

    /** The success dialog ("Open playlist"), once it shows: a loading dialog may show before it. */
    private fun successDialog(activity: MainActivity): AlertDialog {
        val open = activity.getString(R.string.spotify_open_playlist)
        // Matching the positive button's text skips a loading dialog: a dialog without that button
        // gives null here, and the wait goes on.
        AppRun.until { AppRun.shownDialog()?.getButton(DialogInterface.BUTTON_POSITIVE)?.text?.toString() == open }
        return AppRun.shownDialog()!!
    }

    /** The success dialog's cancel closes the picker. */
    private fun closeSuccess(activity: MainActivity) {
        successDialog(activity).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // This wait matters because pick's own wait would otherwise pass at once on the old,
        // still-shown picker.
        AppRun.until { AppRun.shown(activity) !is SpotifyPlaylistFragment }
    }

    @Test
    fun withoutSpotifyConnectedThePickerShowsTheRefusal() {
        AppRun.backend()
        AppRun.signIn()
        AppRun.launch().onActivity { activity ->
            val list = LiveScreens.openInstructor(activity, "Maya Lin").requireView().findViewById<RecyclerView>(R.id.rv_instructor_detail)
            // Eight rows is the list before Spotify is connected, with the connect row included;
            // once connected, it drops to seven.
            AppRun.until { list.adapter!!.itemCount >= 8 }
            pick(activity, list, "Slow Burn")
            // A loading dialog may show first; the refusal is the dialog that comes with a message.
            val message = { ShadowDialog.getLatestDialog()?.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() }
            // Only the newest dialog is read, so the assertion below reads the same dialog that
            // ended the wait.
            AppRun.until { !message().isNullOrEmpty() }
            assertEquals("Connect your Spotify account first.", message())
            // Member 1 never sent a Spotify code, because the connect flow did not run in this
            // test.
            assertNull(LiveEndpoints.spotifyCode(1))
        }
    }

    @Test
    fun connectsSpotifyAndAddsTracksToNewAndExistingPlaylists() {
        AppRun.backend()
        AppRun.signIn()
        AppRun.launch().onActivity { activity ->
            val screen = LiveScreens.openInstructor(activity, "Maya Lin")
            val list = screen.requireView().findViewById<RecyclerView>(R.id.rv_instructor_detail)
            AppRun.until { list.adapter!!.itemCount >= 8 }
            val rows = LiveScreens.rowTexts(list)
            // The row list is passed as the failure message, so a failure shows every row text
            // found.
            assertTrue(rows.toString(), rows.containsAll(listOf("Maya Lin\u2019s playlists", "Maya's Warm Up (2 songs)",
                "Slow Burn", "Bounce Back", activity.getString(R.string.instructor_connect_spotify))))

            // Connect: Spotify's page, whose login redirects to the app with its code.
            LiveScreens.tap(LiveScreens.row(list, activity.getString(R.string.instructor_connect_spotify)),
                activity.getString(R.string.instructor_connect_spotify))
            // nextStartedActivity also removes the intent from Robolectric's queue, so later
            // checks see only newer launches.
            assertEquals("https://www.spotify.com/", shadowOf(activity).nextStartedActivity.dataString)
            val redirect = Intent(Intent.ACTION_VIEW, Uri.parse("example-app://spotify-login-callback?code=sp-code-7"))
                .addCategory(Intent.CATEGORY_BROWSABLE)
            // The redirect is handed to MainActivity only after the manifest is shown to route
            // this browsable view intent to it.
            assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
            // Delivers the redirect to the running activity's onNewIntent, as a browser returning
            // to the app would.
            InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, redirect)
            AppRun.until { LiveEndpoints.spotifyCode(1) == "sp-code-7" }
            // Eight rows, less the connect row, leaves seven.
            AppRun.until { list.adapter!!.itemCount == 7 }
            assertFalse(activity.getString(R.string.instructor_connect_spotify) in LiveScreens.rowTexts(list))

            // A new playlist: no choice and a blank name add nothing.
            var picker = pick(activity, list, "Slow Burn")
            AppRun.until { picker.bindingView.rvSpotifyPlaylist.findViewHolderForAdapterPosition(0) != null }
            picker.bindingView.btnSpotifyPlaylistAdd.performClick()
            // After that click, row 0's item view is taken as the name field; the cast fails the
            // test if it is anything else.
            val name = picker.bindingView.rvSpotifyPlaylist.findViewHolderForAdapterPosition(0)!!.itemView as EditText
            name.setText("   ")
            // A name of three spaces counts as blank, so Add stays disabled.
            assertFalse(picker.bindingView.btnSpotifyPlaylistAdd.isEnabled)
            name.setText("Warm up")
            assertTrue(picker.bindingView.btnSpotifyPlaylistAdd.isEnabled)
            // Null before the click shows that the playlist below is created by this click.
            assertNull(LiveEndpoints.tracks(1, "Warm up"))
            picker.bindingView.btnSpotifyPlaylistAdd.performClick()
            AppRun.until { LiveEndpoints.tracks(1, "Warm up") != null }
            assertEquals(listOf("4uLU6hMCjMI75M1A2tKUQC"), LiveEndpoints.tracks(1, "Warm up"))
            closeSuccess(activity)

            // The playlist she now has.
            picker = pick(activity, list, "Bounce Back")
            // The playlist made above now appears in the picker by name, and tapping it chooses
            // it.
            AppRun.until { LiveScreens.withText(picker.requireView(), "Warm up") != null }
            LiveScreens.tap(picker.requireView(), "Warm up")
            picker.bindingView.btnSpotifyPlaylistAdd.performClick()
            AppRun.until { LiveEndpoints.tracks(1, "Warm up")!!.size == 2 }
            // The second track is appended after the first rather than replacing it.
            assertEquals(listOf("4uLU6hMCjMI75M1A2tKUQC", "7GrZw0Ip451eLxl2IBrgiq"), LiveEndpoints.tracks(1, "Warm up"))
            // "Open playlist": with no Spotify app here, the playlist's page.
            successDialog(activity).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // peek waits without consuming the intent, so the next statement can still read it.
            AppRun.until { shadowOf(activity).peekNextStartedActivity() != null }
            assertEquals("https://open.spotify.com/playlist/${LiveEndpoints.playlistId(1, "Warm up")}",
                shadowOf(activity).nextStartedActivity.dataString)
            // Choosing Open playlist also closes the picker.
            AppRun.until { AppRun.shown(activity) !is SpotifyPlaylistFragment }
        }
    }
}
