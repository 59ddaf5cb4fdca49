package com.elravia.elravia.presentation.player

import android.view.View
import app.repository.UserRepository
import app.usecase.VideoProgressSource
import com.elravia.elravia.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.AppRun

/** The player resumes class 2 at one minute; ending the class saves that position to the stub. */
@RunWith(RobolectricTestRunner::class)
class CLIPlayerFragmentTest {
    private val koin get() = GlobalContext.get()

    @Before
    fun backend() {
        AppRun.backend()
    }

    @After
    fun stop() = AppRun.stop()

    @Test
    fun endingAClassSavesItsWatchProgress() {
        runBlocking { koin.get<UserRepository>().signIn("ana@elravia.test", "dance1234") }
        val detail = CLIPlayerVideoDetail(
            id = 2, title = "Floorwork Flow", playbackPositionMs = 60_000,
            mp4Urls = listOf(Mp4Url(AppRun.PORT.let { "http://127.0.0.1:$it/media/510001-360.mp4" }, "360p", 360))
        )
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            activity.navController.navigate(R.id.CLIPlayerFragment, CLIPlayerFragmentArgs(detail).toBundle())
            val player = { activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments?.filterIsInstance<CLIPlayerFragment>()?.firstOrNull() }
            AppRun.until { player()?.view != null }
            player()!!.requireView().findViewById<View>(R.id.btn_player_end_class).performClick()
            AppRun.until { runBlocking { koin.get<VideoProgressSource>().fetchVideoProgress(2) }.currentTime == 60.0 }
        }
        assertEquals(60.0, runBlocking { koin.get<VideoProgressSource>().fetchVideoProgress(2) }.currentTime, 0.0)
    }
}
