/*
 * Drives the classes tab's sub-tabs through ClassesScreens helpers against the stub, with member 1
 * signed in. One test reads each sub-tab's rows and checks them against the stub's data; another
 * taps hearts and checks both the stub's favourites and the drawn icon. The remaining tests cover
 * recreating the activity with the instructors list shown, and calling a pull-to-refresh listener
 * directly. Each step waits on the view or on the stub's state, not on fixed delays, apart from
 * the settle calls after taps.
 */
package com.elravia.elravia.presentation.dancer

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model.FavoriteItem
import app.repository.ApiService
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.ClassesScreens.tapBottomTab
import com.elravia.elravia.presentation.dancer.ClassesScreens.tapSubTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.HomeEndpoints
import testing.AppRun

/** The classes tab's sub-tabs, filled from the stub; favourites held by the stub. */
@RunWith(RobolectricTestRunner::class)
class ClassesTabTest {
    @Before
    fun signIn() {
        AppRun.backend()
        AppRun.signIn()
    }

    @After
    fun stop() = AppRun.stop()

    @Test
    fun eachSubTabShowsTheStubsItemsAndLatestPages() {
        AppRun.launch().onActivity { activity ->
            activity.tapBottomTab(R.id.classesTab)
            // The latest list must have rows before titles scrolls through it.
            AppRun.until { activity.findViewById<RecyclerView>(R.id.rv_ixsa_bex)?.childCount ?: 0 > 0 }
            // Latest: all 21 classes, newest first, over two pages of 20.
            val latest = ClassesScreens.titles(activity.findViewById(R.id.rv_ixsa_bex))
            assertEquals(21, latest.size)
            assertEquals("Stretch for Dancers", latest.first())
            assertEquals("Daily Warm-up 1", latest.last())

            // rows returns each row's texts, and flatten joins them, so each style row contributes
            // only its name.
            val styles = ClassesScreens.rows(activity.tapSubTab(1, R.id.rv_classes_styles)).flatten()
            assertEquals(listOf("Hip Hop", "Contemporary", "Jazz Funk", "Heels", "Ballet"), styles)
            val instructors = ClassesScreens.rows(activity.tapSubTab(2, R.id.rv_classes_instructors)).flatten()
            assertEquals(listOf("Maya Lin", "Jon Alvarez", "Kira Sato", "Leo Grant"), instructors)
            val collections = activity.tapSubTab(3, R.id.rv_classes_collections)
            // Collections are counted by card id, so a loading footer is left out; the poll
            // repeats the full scroll until four cards are present.
            AppRun.until { ClassesScreens.count(collections, R.id.cl_item_collection_card) == 4 }
            val categories = ClassesScreens.rows(activity.tapSubTab(4, R.id.rv_classes_categories)).flatten()
            assertEquals(listOf("Choreography", "Technique", "Conditioning"), categories)
        }
    }

    @Test
    fun favouritingAStyleAndACollectionIsHeldByTheStub() {
        AppRun.launch().onActivity { activity ->
            activity.tapBottomTab(R.id.classesTab)
            val styles = activity.tapSubTab(1, R.id.rv_classes_styles)
            // Taps the heart on row 1; the stub then records "style:2" for member 1.
            ClassesScreens.at(styles, 1).findViewById<ImageView>(R.id.iv_item_style_favorite).performClick()
            ClassesScreens.settle()
            AppRun.until { "style:2" in HomeEndpoints.favoritesOf(1) }
            val heart = ClassesScreens.at(styles, 1).findViewById<ImageView>(R.id.iv_item_style_favorite)
            // After the stub holds it, the redrawn heart is the filled icon.
            assertEquals(R.drawable.ic_active_love, shadowOf(heart.drawable).createdFromResId)

            val collections = activity.tapSubTab(3, R.id.rv_classes_collections)
            // Row 2 of collections corresponds to "collection:3" in the stub.
            ClassesScreens.at(collections, 2).findViewById<ImageView>(R.id.iv_item_collection_favorite).performClick()
            ClassesScreens.settle()
            AppRun.until { "collection:3" in HomeEndpoints.favoritesOf(1) }
            // The heart is found again after the settle, since the row may have been rebound.
            val collectionHeart = ClassesScreens.at(collections, 2).findViewById<ImageView>(R.id.iv_item_collection_favorite)
            assertEquals(R.drawable.ic_active_love, shadowOf(collectionHeart.drawable).createdFromResId)
            // Tapped again: the stub no longer holds it.
            collectionHeart.performClick()
            ClassesScreens.settle()
            AppRun.until { "collection:3" !in HomeEndpoints.favoritesOf(1) }
            val emptyHeart = ClassesScreens.at(collections, 2).findViewById<ImageView>(R.id.iv_item_collection_favorite)
            assertEquals(R.drawable.ic_love, shadowOf(emptyHeart.drawable).createdFromResId)
        }
    }

    @Test
    fun theInstructorsListShowsAgainWithoutACrashAfterTheScreenTurns() {
        // An exception on the main thread closes the app on a device; here it is only handed to the thread's handler.
        val crashes = mutableListOf<Throwable>()
        // The thread's own handler is swapped out so that a crash is recorded instead of being
        // thrown elsewhere.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val scenario = AppRun.launch()
            scenario.onActivity { activity ->
                activity.tapBottomTab(R.id.classesTab)
                activity.tapSubTab(2, R.id.rv_classes_instructors)
            }
            // Recreating the activity is the same path a screen rotation takes.
            scenario.recreate()
            scenario.onActivity { activity ->
                val instructors = ClassesScreens.rows(activity.tapSubTab(2, R.id.rv_classes_instructors)).flatten()
                assertEquals(listOf("Maya Lin", "Jon Alvarez", "Kira Sato", "Leo Grant"), instructors)
            }
        } finally {
            // The original handler is restored in finally, even when an assertion inside fails.
            thread.uncaughtExceptionHandler = handler
        }
        // Checked after the handler is restored: no exception reached it during the whole run.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun pullingTheInstructorsListReloadsItFromTheStub() {
        AppRun.launch().onActivity { activity ->
            activity.tapBottomTab(R.id.classesTab)
            val instructors = activity.tapSubTab(2, R.id.rv_classes_instructors)
            // A local function, so each call reads the heart from the row as it is drawn now.
            fun mayasHeart() = shadowOf(ClassesScreens.at(instructors, 0).findViewById<ImageView>(R.id.iv_item_instructor_favorite).drawable).createdFromResId
            assertEquals(R.drawable.ic_love, mayasHeart())
            // Ana favourites Maya Lin on another device once the list shows here, then pulls it down.
            runBlocking { GlobalContext.get().get<ApiService>().addFavorite(1, FavoriteItem.Instructors) }
            // The instructors list sits directly in a SwipeRefreshLayout.
            val swipe = instructors.parent as SwipeRefreshLayout
            (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // The reload picks up the favourite that was added straight through ApiService.
            AppRun.until { mayasHeart() == R.drawable.ic_active_love }
        }
    }
}
