package com.elravia.elravia.presentation.live

import android.widget.EditText
import androidx.core.os.bundleOf
import app.user.UserState
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.instructor_detail.InstructorDetailFragment
import com.elravia.elravia.presentation.dancer.instructor_detail.spotify_playlist.SpotifyPlaylistFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.LiveEndpoints
import testing.AppRun

/** J24: the Spotify code handed back connects the account; a class's track added to a new playlist is held. */
@RunWith(RobolectricTestRunner::class)
class SpotifyPlaylistTest {
    @After
    fun stop() = AppRun.stop()

    @Test
    fun addingATrackToANewPlaylistIsHeldByTheStub() {
        AppRun.backend()
        AppRun.launch().onActivity { activity ->
            LiveScreens.signIn()
            activity.navController.navigate(R.id.instructorDetailFragment, bundleOf("instructorId" to 1))
            AppRun.until { LiveScreens.shown(activity) is InstructorDetailFragment }
            val instructor = LiveScreens.shown(activity) as InstructorDetailFragment
            var connected = false
            instructor.viewModel.spotifyConnectedEvent.observe(instructor.viewLifecycleOwner) { connected = it }
            // Spotify's login hands its code back to the app.
            instructor.mainViewModel.userState.value = UserState("spotify-code-1")
            AppRun.until { connected }

            activity.navController.navigate(R.id.spotifyPlaylistFragment, bundleOf("trackId" to "track-42"))
            AppRun.until { LiveScreens.shown(activity) is SpotifyPlaylistFragment }
            val picker = LiveScreens.shown(activity) as SpotifyPlaylistFragment
            AppRun.until { picker.bindingView.rvSpotifyPlaylist.findViewHolderForAdapterPosition(0) != null }
            (picker.bindingView.rvSpotifyPlaylist.findViewHolderForAdapterPosition(0)!!.itemView as EditText)
                .setText("Warm up")
            AppRun.until { picker.bindingView.btnSpotifyPlaylistAdd.isEnabled }
            picker.bindingView.btnSpotifyPlaylistAdd.performClick()

            AppRun.until { LiveEndpoints.tracks(1, "Warm up") != null }
            assertEquals(listOf("track-42"), LiveEndpoints.tracks(1, "Warm up"))
        }
    }
}
