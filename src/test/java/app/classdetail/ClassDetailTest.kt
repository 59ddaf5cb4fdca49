/*
 * Exercises the class detail screen under Robolectric against the stub backend. Each test starts
 * the stub and signs in beforehand, launches MainActivity, waits for home, opens a class by
 * clicking its card, then polls with AppRun.until until the screen shows the stub's data.
 * Assertions read rendered views, the detail fragment's adapter lists, or the stub's own state
 * through HomeEndpoints, so both what the screen shows and what the stub stores are checked.
 * detailPage finds the detail fragment again on every call. The last test enters through a deep
 * link intent instead of a tap.
 */
package app.classdetail

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.class_detail.ClassDetailContainerFragment
import com.elravia.elravia.presentation.main.MainActivity
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.After
import org.junit.Assert.assertEquals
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
 * Class detail for Ana (member 1): a class opened from home or from the classes tab shows its details, its
 * featured music with Apple Music artwork from the stub, its related classes, and a bookmark the stub holds; its
 * trailer plays muted, on its own and from Watch trailer.
 */
@RunWith(RobolectricTestRunner::class)
class ClassDetailTest {
    /**
     * Runs before each test, so every launch below finds a session; the stub is brought up before
     * signing in.
     */
    @Before
    fun signIn() {
        AppRun.backend()
        AppRun.signIn()
    }

    /**
     * JUnit runs this after each test, also after a failing one.
     */
    @After
    fun stop() = AppRun.stop()

    @Test
    fun aClassFromHomeShowsItsMusicAndRelatedClassesAndKeepsItsBookmark() {
        // Every step runs inside onActivity, and each wait is an AppRun.until poll on a condition
        // rather than a fixed sleep.
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            // Floorwork Flow (class 2) is on Ana's watch list.
            val watchlist = { activity.findViewById<RecyclerView>(R.id.rv_home_watchlist) }
            // A list that is not there yet counts as zero children, so the poll keeps going
            // instead of throwing on null.
            AppRun.until { watchlist()?.childCount ?: 0 > 0 }
            // The click goes to the cl_item_video_card view of row 0, the first watch-list item.
            watchlist().getChildAt(0).findViewById<View>(R.id.cl_item_video_card).performClick()
            // page is a function rather than a value, so each call looks up the fragment and its
            // view again; before the detail screen exists it yields null.
            val page = { detailPage(activity)?.view }
            AppRun.until { page()?.findViewById<TextView>(R.id.tv_class_detail_title)?.text == "Floorwork Flow" }
            val music = page()!!.findViewById<RecyclerView>(R.id.rv_class_detail_featured_music)
            // Both conditions are needed: two music rows on screen, and a non-empty albumUrl on
            // the adapter's first item, which the artwork assertion below reads.
            AppRun.until { music.childCount == 2 && detailPage(activity)!!.featuredMusicAdapter.currentList[0].albumUrl.isNotEmpty() }

            // texts is one snapshot of the page's strings; containsAll checks presence, not order,
            // and on failure the whole list is the assertion message.
            val texts = AppRun.texts(page()!!)
            assertTrue(texts.toString(), texts.containsAll(listOf("A 32-minute class.", "Slow Motion", "Lena Vox", "Start class")))
            // Related: the other class of the same style.
            assertTrue(texts.toString(), texts.contains("Release Technique"))
            // Artwork from the stub's Apple Music albums, at the list's size.
            assertTrue(detailPage(activity)!!.featuredMusicAdapter.currentList[0].albumUrl.contains("/art/1440857781/"))

            val bookmark = page()!!.findViewById<ImageView>(R.id.iv_class_detail_bookmark)
            // Robolectric's shadow records which resource the drawable was created from, so the
            // icon is compared by resource id.
            assertEquals(R.drawable.ic_active_bookmark, shadowOf(bookmark.drawable).createdFromResId)
            // The bookmark is toggled off and then on again, and each time the stub's set for
            // member 1 is awaited before the icon is read.
            bookmark.performClick()
            AppRun.until { 2 !in HomeEndpoints.bookmarksOf(1) }
            assertEquals(R.drawable.ic_bookmark, shadowOf(bookmark.drawable).createdFromResId)
            bookmark.performClick()
            AppRun.until { 2 in HomeEndpoints.bookmarksOf(1) }
            // Runs the main looper's pending tasks, so an icon update posted after the second
            // toggle is applied before the check.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(R.drawable.ic_active_bookmark, shadowOf(bookmark.drawable).createdFromResId)
        }
    }

    /**
     * Same detail screen, reached through the classes tab instead of home.
     */
    @Test
    fun aClassFromTheClassesTabShowsItsDetails() {
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            activity.findViewById<View>(R.id.classesTab).performClick()
            val latest = { activity.findViewById<RecyclerView>(R.id.rv_ixsa_bex) }
            // Waits for rows that carry text, not just for any children.
            AppRun.until { latest()?.childCount ?: 0 > 0 && AppRun.texts(latest()).isNotEmpty() }
            // Newest first: Stretch for Dancers (class 7).
            latest().getChildAt(0).findViewById<View>(R.id.cl_item_video_card).performClick()
            // Advances the main looper by 500 ms, the same amount ClassesScreens.settle uses after
            // a tap, before the detail screen is looked for.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            val page = { detailPage(activity)?.view }
            // The title confirms that the newest class opened, not another one.
            AppRun.until { page()?.findViewById<TextView>(R.id.tv_class_detail_title)?.text == "Stretch for Dancers" }
            // Barre Basics, a related class, is awaited on its own, because the related list may
            // fill after the title.
            AppRun.until { AppRun.texts(page()!!).contains("Barre Basics") }
            assertTrue(AppRun.texts(page()!!).contains("A 22-minute class."))
        }
    }

    /**
     * The Hip Hop Drills card is chosen by its text, not by its position, among the latest videos.
     */
    @Test
    fun aClassTrailerFromItsVimeoConfigPlaysMuted() {
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            val latest = { activity.findViewById<RecyclerView>(R.id.rv_home_latest_videos) }
            // Only rows that are currently laid out are searched; the poll ends once one of them
            // shows the title.
            AppRun.until { (0 until (latest()?.childCount ?: 0)).any { AppRun.texts(latest().getChildAt(it)).contains("Hip Hop Drills") } }
            (0 until latest().childCount).map { latest().getChildAt(it) }.first { AppRun.texts(it).contains("Hip Hop Drills") }
                .findViewById<View>(R.id.cl_item_video_card).performClick()
            // Yields null until the detail view, its PlayerView and a player all exist.
            val trailer = { detailPage(activity)?.view?.findViewById<PlayerView>(R.id.pv_class_detail_trailer)?.player }
            // The player's clock is the looper's; the stub's media plays at once to its end, which hides the trailer.
            AppRun.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); trailer()?.playbackState == Player.STATE_ENDED }
            // The media URI must be the trailer file named in the stub's Vimeo config for video
            // 510002.
            assertTrue(trailer()!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/510002-trailer-360.mp4"))
            // A volume of 0f is how the player is muted.
            assertEquals(0f, trailer()!!.volume)
            // Once the trailer has ended, the Watch trailer button is visible.
            assertEquals(View.VISIBLE, detailPage(activity)!!.requireView().findViewById<View>(R.id.btn_class_detail_play_trailer).visibility)
        }
    }

    /**
     * Same flow for an HLS trailer, then a replay, then a bookmark that must show up on home after
     * closing.
     */
    @Test
    fun anHlsTrailerReplaysFromWatchTrailerAndABookmarkedClassClosesToAReloadedHome() {
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            val latest = { activity.findViewById<RecyclerView>(R.id.rv_home_latest_videos) }
            // Returning false from the lambda keeps the poll going while the list is still
            // missing.
            AppRun.until { AppRun.texts(latest() ?: return@until false).firstOrNull() == "Stretch for Dancers" }
            latest().getChildAt(0).findViewById<View>(R.id.cl_item_video_card).performClick()
            val page = { detailPage(activity)?.view }
            AppRun.until { page()?.findViewById<TextView>(R.id.tv_class_detail_title)?.text == "Stretch for Dancers" }
            // Its 30 s HLS trailer starts on its own and, on the looper's clock, plays at once to its end.
            val trailer = { page()?.findViewById<PlayerView>(R.id.pv_class_detail_trailer)?.player }
            // Each poll advances the looper by 10 ms, so the trailer keeps playing between checks.
            AppRun.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); trailer()?.playbackState == Player.STATE_ENDED }
            // The ended player is kept so that the player started by the replay can be told apart
            // from it.
            val first = trailer()
            val watch = page()!!.findViewById<View>(R.id.btn_class_detail_play_trailer)
            // isShown is true only when the button and all its ancestors are visible.
            assertTrue(watch.isShown && watch.isEnabled)
            watch.performClick()
            // !== compares instances: Watch trailer must bring a different player, and that player
            // must also reach its end.
            AppRun.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); trailer() !== first && trailer()?.playbackState == Player.STATE_ENDED }
            // The replay plays the same HLS playlist of class 7.
            assertTrue(trailer()!!.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/7/trailer.m3u8"))
            // 30_000 ms is the playlist's 30 s length, as the player reports it.
            assertEquals(30_000L, trailer()!!.duration)
            assertEquals(0f, trailer()!!.volume)

            page()!!.findViewById<View>(R.id.iv_class_detail_bookmark).performClick()
            // The close button is tapped only after the stub holds class 7 for member 1, so home
            // reloads with the bookmark already stored.
            AppRun.until { 7 in HomeEndpoints.bookmarksOf(1) }
            page()!!.findViewById<View>(R.id.iv_class_detail_close).performClick()
            // Both conditions: navigation is back on home, and no detail fragment is left in the
            // tree.
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment && detailPage(activity) == null }
            // Home reloads: the bookmarked class is on the watch list now.
            AppRun.until { AppRun.texts(activity.findViewById(R.id.rv_home_watchlist)).contains("Stretch for Dancers") }
        }
    }

    /**
     * Class 99 is one the stub has no entry for.
     */
    @Test
    fun aClassTheStubDoesNotKnowShowsItsError() {
        // setClass aims the intent at MainActivity directly, so Android does not have to resolve
        // the link to an activity.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.elravia.test/classes/99"))
            .setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        // Launched through ActivityScenario with the intent rather than AppRun.launch, so the link
        // reaches the activity.
        ActivityScenario.launch<MainActivity>(link).onActivity { activity ->
            AppRun.until { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            val message = (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)
            assertEquals("No such class.", message?.text.toString())
            // Navigation has already moved to the class detail container, and the error keeps it
            // there.
            assertEquals(R.id.classDetailContainerFragment, activity.navController.currentDestination?.id)
        }
    }

    /**
     * Walks down from the navigation host's current fragment, to its ClassDetailContainerFragment,
     * to that fragment's ClassDetailFragment; a missing level at any step yields null.
     */
    private fun detailPage(activity: MainActivity): ClassDetailFragment? =
        activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<ClassDetailContainerFragment>()?.firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<ClassDetailFragment>()?.firstOrNull()
}
