package app.classdetail

import android.widget.TextView
import androidx.core.os.bundleOf
import app.repository.UserRepository
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.class_detail.ClassDetailContainerFragment
import com.elravia.elravia.presentation.main.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.HomeEndpoints
import testing.AppRun

/**
 * A member opens class 2 of the seed from home: its title, info and featured music (artwork from the
 * stub's Apple Music albums) show, the bookmark is held by the stub, and start opens the player.
 */
@RunWith(RobolectricTestRunner::class)
class ClassDetailTest {
    @Before
    fun backend() {
        AppRun.backend()
    }

    @After
    fun stop() = AppRun.stop()

    @Test
    fun openingAClassShowsItsInfoAndMusicKeepsTheBookmarkAndStartsThePlayer() {
        runBlocking { GlobalContext.get().get<UserRepository>().signIn("ana@elravia.test", "dance1234") }
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            activity.navController.navigate(R.id.classDetailContainerFragment, bundleOf("videoId" to 2, "fromSection" to "Latest"))
            val page = { detailPage(activity) }
            AppRun.until { page()?.view?.findViewById<TextView>(R.id.tv_class_detail_title)?.text == "Floorwork Flow" }
            val texts = AppRun.texts(page()!!.requireView())
            assertTrue(texts.toString(), texts.contains("A 32-minute class."))
            AppRun.until { page()!!.viewModel.songsLiveData.value?.isNotEmpty() == true }
            assertTrue(page()!!.viewModel.songsLiveData.value!!.first().albumUrl.contains("/art/1440857781/"))

            page()!!.requireView().findViewById<android.view.View>(R.id.iv_class_detail_bookmark).performClick()
            AppRun.until { HomeEndpoints.bookmarksOf(1).contains(2) }

            page()!!.requireView().findViewById<android.view.View>(R.id.btn_class_detail_start).performClick()
            AppRun.until { activity.navController.currentDestination?.id == R.id.CLIPlayerFragment }
            assertEquals(R.id.CLIPlayerFragment, activity.navController.currentDestination?.id)
        }
    }

    private fun detailPage(activity: MainActivity): ClassDetailFragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<ClassDetailContainerFragment>()?.firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<ClassDetailFragment>()?.firstOrNull()
}
