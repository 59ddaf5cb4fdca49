/*
 * Checks home for signed-in member 1 against a stub backend that holds the classes and the
 * member's bookmarks, favourites and watch positions. Each test waits for the home destination and
 * a bound latest-videos row. It then reads row texts, or taps toggles and idles past their 400 ms
 * debounce. The stub's stored state is checked before the icons. Pull to refresh and a class shown
 * in two rows confirm that the stub's state, not just the tapped view, drives the icons.
 */
package com.elravia.elravia.presentation.dancer.home

import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elravia.elravia.R
import com.elravia.elravia.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.HomeEndpoints
import testing.AppRun
import java.time.Duration

/** Home for a signed-in member (Ana, member 1), filled from the stub's classes and her own state there. */
@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {
    @Before
    fun signIn() {
        AppRun.backend()
        AppRun.signIn()
    }

    @After
    fun stop() = AppRun.stop()

    /**
     * The row may be null before home's layout holds it, which openHome guards against.
     */
    private fun MainActivity.row(id: Int) = findViewById<RecyclerView>(id)

    private fun MainActivity.openHome() {
        AppRun.until { navController.currentDestination?.id == R.id.homeFragment }
        // Elvis binds tighter than the comparison, so this reads (childCount ?: 0) > 0, and a
        // missing list counts as empty.
        AppRun.until { row(R.id.rv_home_latest_videos)?.childCount ?: 0 > 0 }
    }

    @Test
    fun homeShowsItsRowsFromTheStub() {
        AppRun.launch().onActivity { activity ->
            activity.openHome()
            assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_featured_banner).visibility)
            // The banner pager must hold exactly two pages.
            assertEquals(2, activity.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_featured_banner).adapter?.itemCount)
            // Newest first: Stretch for Dancers is the latest class.
            assertEquals("Stretch for Dancers", AppRun.texts(activity.row(R.id.rv_home_latest_videos)).first())
            assertTrue(AppRun.texts(activity.row(R.id.rv_home_style)).contains("Hip Hop"))
            assertTrue(AppRun.texts(activity.row(R.id.rv_home_instructors)).contains("Maya Lin"))
            // Keep watching: the class Ana is part way through, not the one she finished.
            val keepWatching = AppRun.texts(activity.row(R.id.rv_home_keep_watching))
            assertTrue(keepWatching.toString(), keepWatching.contains("Heels Choreo: Midnight"))
            assertTrue(!keepWatching.contains("Groove Foundations"))
        }
    }

    @Test
    fun bookmarkAndFavouriteTogglesAreHeldByTheStub() {
        AppRun.launch().onActivity { activity ->
            activity.openHome()
            val latestCard = activity.row(R.id.rv_home_latest_videos).getChildAt(0)
            val bookmark = latestCard.findViewById<ImageView>(R.id.iv_item_video_bookmark)
            // Both toggles are tapped before any wait, so the single idle below lets both
            // debounced calls through.
            bookmark.performClick()
            val styleCard = activity.row(R.id.rv_home_style).getChildAt(0)
            styleCard.findViewById<View>(R.id.iv_item_style_favorite).performClick()
            // The toggles are debounced for 400 ms before they reach the view model.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // The stub is checked first, so the drawables are compared only once the change has
            // reached it.
            AppRun.until { 7 in HomeEndpoints.bookmarksOf(1) && "style:1" in HomeEndpoints.favoritesOf(1) }

            assertEquals(R.drawable.ic_active_bookmark, shadowOf(bookmark.drawable).createdFromResId)
            // The style card is looked up again rather than reused, since it may have been
            // rebound.
            val heart = activity.row(R.id.rv_home_style).getChildAt(0).findViewById<ImageView>(R.id.iv_item_style_favorite)
            assertEquals(R.drawable.ic_active_love, shadowOf(heart.drawable).createdFromResId)

            // Pull to refresh reloads home from the stub, which now holds the bookmark.
            val swipe = activity.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // The refresh listener is SwipeRefreshLayout's private mListener, fetched by
            // reflection so a refresh can start without a swipe gesture. The layout must report
            // refreshing at once and clear it when home reloads.
            assertTrue(swipe.isRefreshing)
            AppRun.until { !swipe.isRefreshing }
            // The card is found again after the reload, and the bookmark must still be active now
            // that home is rebuilt from the stub.
            val refreshedBookmark = activity.row(R.id.rv_home_latest_videos).getChildAt(0).findViewById<ImageView>(R.id.iv_item_video_bookmark)
            assertEquals(R.drawable.ic_active_bookmark, shadowOf(refreshedBookmark.drawable).createdFromResId)
        }
    }

    @Test
    fun aBookmarkShowsOnEveryRowThatHoldsTheClass() {
        AppRun.launch().onActivity { activity ->
            activity.openHome()
            // Jazz Funk Combo is Kira Sato's, Ana's favourite instructor: it stands in the latest row and in hers.
            val latest = activity.row(R.id.rv_home_latest_videos)
            // Position 3 may be off screen, so the row is scrolled and the test waits for its
            // holder to bind before reading it.
            latest.scrollToPosition(3)
            AppRun.until { latest.findViewHolderForAdapterPosition(3) != null }
            val card = latest.findViewHolderForAdapterPosition(3)!!.itemView
            assertTrue(AppRun.texts(card).contains("Jazz Funk Combo"))
            card.findViewById<ImageView>(R.id.iv_item_video_bookmark).performClick()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

            // This is a local function, so each call finds the favourite row's current first card
            // and picks up rebinds after the bookmark.
            fun favouriteRowCard() = activity.row(R.id.rv_home_favorite).getChildAt(0)
            assertTrue(AppRun.texts(favouriteRowCard()).contains("Jazz Funk Combo"))
            AppRun.until {
                // Passes only when the stub holds 3 among member 1's bookmarks and the copy of the
                // card in the other row also shows the active icon.
                3 in HomeEndpoints.bookmarksOf(1) && shadowOf(favouriteRowCard().findViewById<ImageView>(R.id.iv_item_video_bookmark)
                    .drawable).createdFromResId == R.drawable.ic_active_bookmark
            }
        }
    }
}
