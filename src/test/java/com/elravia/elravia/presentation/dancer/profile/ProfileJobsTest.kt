/*
 * Exercises the profile screen and the My assignments list under Robolectric on a fixed screen
 * size, against a stub backend whose bookmarks, favourites and saved positions the tests read
 * back. Only the backend is set up before each test, so every test signs in its own account before
 * launching. Helpers reach screens through the drawer menu and check navController destinations.
 * They scroll lists item by item so off-screen rows are bound before their texts are read, and
 * they idle past the 400 ms debounce before checking the stub.
 */
package com.elravia.elravia.presentation.dancer.profile

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import com.elravia.elravia.common.view.ScrollableTabLayout
import com.elravia.elravia.presentation.live.LiveScreens
import com.elravia.elravia.presentation.main.MainActivity
import com.elravia.elravia.presentation.player.CLIPlayerFragment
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
import org.robolectric.annotation.Config
import stubs.HomeEndpoints
import testing.AppRun
import java.time.Duration

/** Profile from the drawer's Profile item, with its tabs, and My assignments, over the stub's member state. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ProfileJobsTest {
    /**
     * Only the stub is started here, because each test signs in a different member and so sees
     * different state.
     */
    @Before
    fun backend() {
        AppRun.backend()
    }

    @After
    fun stop() = AppRun.stop()

    /**
     * True when the current destination has this id, and false while there is no destination yet.
     */
    private fun MainActivity.at(id: Int) = navController.currentDestination?.id == id

    private fun MainActivity.openHome() {
        AppRun.until { at(R.id.homeFragment) }
        AppRun.until { findViewById<RecyclerView>(R.id.rv_home_latest_videos)?.childCount ?: 0 > 0 }
    }

    private fun MainActivity.openProfile() {
        AppRun.until { at(R.id.homeFragment) }
        // Profile is opened through the drawer's menu action once home is shown, and then at least
        // one overview row must be bound.
        bindingView.navigationView.menu.performIdentifierAction(R.id.profile_graph, 0)
        AppRun.until { at(R.id.profileFragment) }
        AppRun.until { (overview()?.childCount ?: 0) > 0 }
    }

    private fun MainActivity.overview(): RecyclerView? = findViewById(R.id.rv_profile_overview)

    private fun MainActivity.tabs() = findViewById<ScrollableTabLayout>(R.id.stl_profile).tabLayout

    private fun MainActivity.selectedTab() = tabs().getTabAt(tabs().selectedTabPosition)?.text.toString()

    private fun MainActivity.openTab(name: String) {
        // Tabs depend on the member's data, so this first waits for a tab with this text to exist.
        // It then clicks the tab's view and waits until that tab is selected.
        AppRun.until { (0 until tabs().tabCount).any { tabs().getTabAt(it)?.text == name } }
        (0 until tabs().tabCount).map { tabs().getTabAt(it)!! }.first { it.text == name }.view.performClick()
        AppRun.until { selectedTab() == name }
    }

    /** The overview row shown at the position, scrolled to as a member scrolls down. */
    private fun MainActivity.overviewRow(position: Int): View = overview()!!.item(position)!!

    /** The item at the position, scrolled to as a member scrolls. */
    private fun RecyclerView.item(position: Int): View? {
        // scrollToPosition only requests the scroll, so the holder is waited for. runCatching
        // keeps a failed two-second wait from ending the test and lets null come back, which
        // overviewRow's !! turns into a failure.
        scrollToPosition(position)
        runCatching { AppRun.until(2_000) { findViewHolderForAdapterPosition(position) != null } }
        return findViewHolderForAdapterPosition(position)?.itemView
    }

    /** The texts of the whole list, scrolled through. */
    private fun MainActivity.listed(id: Int): List<String> = findViewById<RecyclerView>(id)?.let { list ->
        (0 until (list.adapter?.itemCount ?: 0)).flatMap { list.item(it)?.let(AppRun::texts).orEmpty() }
    }.orEmpty()

    /** The card of the list whose texts include the title, scrolled to. */
    private fun MainActivity.card(listId: Int, title: String): View {
        // Walks the positions in order, scrolling to each, and returns the first card whose texts
        // hold the title; firstNotNullOf throws if no card matches.
        val list = findViewById<RecyclerView>(listId)
        return (0 until list.adapter!!.itemCount).firstNotNullOf { p -> list.item(p)?.takeIf { title in AppRun.texts(it) } }
    }

    /** Debounced toggles reach their view model after 400 ms. */
    private fun debounce() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    @Test
    fun overviewShowsTheStubsCountsAndRecentBadgesAndLinksToTheTabsAndEditProfile() {
        AppRun.signIn("ana@elravia.test")
        AppRun.launch().onActivity { activity ->
            activity.openProfile()
            // The whole text list of row 0 is compared, so order matters too.
            assertEquals(listOf("Ana Reyes", "anareyes | Member since Jan 2023", "Edit profile"), AppRun.texts(activity.overviewRow(0)))
            // One class watched to the end in the stub (Groove Foundations, 18 minutes).
            val classes = AppRun.texts(activity.overviewRow(2))
            // The 18 minutes are shown in hours, 18 / 60 = 0.3, beside the class count of 1.
            assertTrue(classes.toString(), classes.containsAll(listOf("1", "0.3")))
            // The stub's three recent badges fill three of the four places; the empty text stays hidden.
            val badges = activity.overviewRow(3)
            val shown = listOf(R.id.iv_profile_recent_badge_1, R.id.iv_profile_recent_badge_2, R.id.iv_profile_recent_badge_3,
                R.id.iv_profile_recent_badge_4).map { badges.findViewById<View>(it).visibility }
            // The fourth place is INVISIBLE and keeps its space, while the empty text is GONE.
            assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.INVISIBLE), shown)
            assertEquals(View.GONE, badges.findViewById<View>(R.id.tv_profile_achievement_empty).visibility)
            // Favourite instructors: Kira Sato, favourited in the stub.
            val instructors = activity.overviewRow(4)
            assertEquals(View.VISIBLE, instructors.findViewById<View>(R.id.iv_profile_instructor_1).visibility)
            assertEquals(View.INVISIBLE, instructors.findViewById<View>(R.id.iv_profile_instructor_2).visibility)

            // Each link switches the profile tab. The test returns to Overview between links so
            // the overview rows exist for the next lookup.
            badges.findViewById<View>(R.id.tv_profile_view_all_badges).performClick()
            AppRun.until { activity.selectedTab() == activity.getString(R.string.sub_nav_achievements) }
            activity.openTab(activity.getString(R.string.sub_nav_profile_overview))
            activity.overviewRow(2).findViewById<View>(R.id.tv_profile_view_full_history).performClick()
            AppRun.until { activity.selectedTab() == activity.getString(R.string.sub_nav_class_history) }
            activity.openTab(activity.getString(R.string.sub_nav_profile_overview))
            activity.overviewRow(0).findViewById<View>(R.id.tv_profile_edit_info).performClick()
            AppRun.until { activity.at(R.id.editProfileFragment) }
        }
    }

    @Test
    fun aMemberWithoutBadgesOrFavouritesSeesTheEmptyRowsAndOnlyTheTabsSheHas() {
        AppRun.signIn("sol@elravia.test")
        AppRun.launch().onActivity { activity ->
            activity.openProfile()
            assertTrue(AppRun.texts(activity.overviewRow(0)).contains("Member since Feb 2025"))
            // One class watched to the end, nothing favourited or bookmarked: no Favorites or Watchlist tab.
            val tabs = activity.tabs()
            // Waits for the count to settle at three, since no tab is added for empty data.
            AppRun.until { tabs.tabCount == 3 }
            assertEquals(listOf("Overview", "Class history", "Achievements"), (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text })
            assertTrue(AppRun.texts(activity.overviewRow(3)).contains(activity.getString(R.string.profile_no_badges)))
            val instructors = activity.overviewRow(4)
            val empty = instructors.findViewById<View>(R.id.tv_profile_instructor_empty)
            assertEquals(View.VISIBLE, empty.visibility)
            // With no favourite instructor the empty text is shown, and tapping it leads to the
            // classes screen.
            empty.performClick()
            AppRun.until { activity.at(R.id.classesFragment) }
        }
    }

    @Test
    fun achievementsListTheBadgesByGroup() {
        AppRun.signIn("ana@elravia.test")
        AppRun.launch().onActivity { activity ->
            activity.openProfile()
            activity.openTab(activity.getString(R.string.sub_nav_achievements))
            AppRun.until { activity.listed(R.id.rv_achievements).isNotEmpty() }
            // Only four known texts are kept, in list order, so the assertion checks that each
            // group's header comes before its badge and Milestones comes before Streaks.
            val shown = activity.listed(R.id.rv_achievements).filter { it in listOf("Milestones", "Streaks", "First Class", "Three Week Streak") }
            assertEquals(listOf("Milestones", "First Class", "Streaks", "Three Week Streak"), shown)
        }
    }

    @Test
    fun aClassWatchedToTheEndIsInClassHistoryAndTheOverviewsCounts() {
        AppRun.signIn("ana@elravia.test")
        AppRun.launch().onActivity { activity ->
            // Floorwork Flow (32 minutes) from home's watchlist, played to its end; the player saves the position there.
            activity.openHome()
            // openHome waits only for latest videos, so the watchlist row gets its own wait.
            AppRun.until { activity.findViewById<RecyclerView>(R.id.rv_home_watchlist)?.childCount ?: 0 > 0 }
            activity.card(R.id.rv_home_watchlist, "Floorwork Flow").findViewById<View>(R.id.cl_item_video_card).performClick()
            // The class detail is a sheet over home, in its own window.
            val start = { AppRun.shown(activity)?.view?.findViewById<View>(R.id.btn_class_detail_start) }
            // start is a lambda, so each call reads the fragment shown at that moment. The wait
            // needs both the start button and this class's title in that view.
            AppRun.until { start()?.isShown == true && "Floorwork Flow" in AppRun.texts(AppRun.shown(activity)!!.requireView()) }
            start()!!.performClick()
            val player = { (AppRun.shown(activity) as? CLIPlayerFragment)?.view?.findViewById<PlayerView>(R.id.pvVideo)?.player }
            // Idles the main looper 10 ms per check so the player can prepare. A duration above 0
            // means it knows the media length.
            AppRun.until { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); (player()?.duration ?: 0) > 0 }
            // Drags the time bar to its end, as a member skips to the class's last seconds (again until the bar knows
            // the length), and lets it play out.
            val bar = (AppRun.shown(activity) as CLIPlayerFragment).requireView().findViewById<View>(R.id.exo_progress)
            // x is the last pixel inside the bar (width − 1) and y is its vertical middle, so a
            // drag there seeks close to the end.
            val (x, y) = bar.width - 1f to bar.height / 2f
            AppRun.until {
                // Drags repeat only while the position is under 31 × 60,000 = 1,860,000 ms, since
                // an early drag may not seek. Each round idles 10 ms, and the wait ends at
                // STATE_ENDED.
                if (player()!!.currentPosition < 31 * 60_000) listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
                    .forEach { action -> bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0)) }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                player()!!.playbackState == Player.STATE_ENDED
            }
            // The stub must then hold 32 × 60.0 = 1,920 seconds under key 2 of member 1's
            // positions.
            AppRun.until { HomeEndpoints.positionsOf(1)[2] == 32 * 60.0 }
            (AppRun.shown(activity) as CLIPlayerFragment).requireView().findViewById<View>(R.id.btn_player_end_class).performClick()
            // Ending the class returns to the detail sheet. The sheet is then closed, because
            // openProfile starts by waiting for home.
            AppRun.until { AppRun.shown(activity) !is CLIPlayerFragment && start()?.isShown == true }
            AppRun.shown(activity)!!.requireView().findViewById<View>(R.id.iv_class_detail_close).performClick()

            activity.openProfile()
            // With Groove Foundations (18 minutes), watched before: two classes, 50 minutes.
            assertTrue(AppRun.texts(activity.overviewRow(2)).containsAll(listOf("2", "0.8")))
            activity.openTab(activity.getString(R.string.sub_nav_class_history))
            // Waits until the new class is listed, then reads the whole history again for the
            // checks.
            AppRun.until { "Floorwork Flow" in activity.listed(R.id.rv_profile_completed_classes) }
            val history = activity.listed(R.id.rv_profile_completed_classes)
            assertTrue(history.toString(), "Groove Foundations" in history)
            // Heels Choreo: Midnight is only part watched.
            assertFalse("Heels Choreo: Midnight" in history)
        }
    }

    @Test
    fun aClassBookmarkedOnHomeIsInTheWatchlistAndRemovingItThereRemovesItAtTheStub() {
        AppRun.signIn("ana@elravia.test")
        AppRun.launch().onActivity { activity ->
            activity.openHome()
            activity.card(R.id.rv_home_latest_videos, "Stretch for Dancers").findViewById<View>(R.id.iv_item_video_bookmark).performClick()
            debounce()
            AppRun.until { 7 in HomeEndpoints.bookmarksOf(1) }

            activity.openProfile()
            activity.openTab(activity.getString(R.string.sub_nav_watchlist))
            AppRun.until { "Stretch for Dancers" in activity.listed(R.id.rv_profile_watchlist) }
            // The watchlist also holds a class that was bookmarked in the stub before this test.
            assertTrue("Floorwork Flow" in activity.listed(R.id.rv_profile_watchlist))

            val bookmark = activity.card(R.id.rv_profile_watchlist, "Stretch for Dancers").findViewById<ImageView>(R.id.iv_item_video_bookmark)
            bookmark.performClick()
            debounce()
            AppRun.until { 7 !in HomeEndpoints.bookmarksOf(1) }
            AppRun.until { "Stretch for Dancers" !in activity.listed(R.id.rv_profile_watchlist) }
            // After the removal, only the earlier bookmark, 2, is left for member 1.
            assertEquals(setOf(2), HomeEndpoints.bookmarksOf(1))
        }
    }

    @Test
    fun favouritesListByTypeUnfavouritingRemovesAtTheStubAndAStyleOpensItsClasses() {
        AppRun.signIn("ana@elravia.test")
        AppRun.launch().onActivity { activity ->
            activity.openHome()
            activity.card(R.id.rv_home_style, "Hip Hop").findViewById<View>(R.id.iv_item_style_favorite).performClick()
            debounce()
            AppRun.until { "style:1" in HomeEndpoints.favoritesOf(1) }

            activity.openProfile()
            activity.openTab(activity.getString(R.string.sub_nav_favorites))
            // Waits for the last entry, then compares the whole list, so the type headers and the
            // order are checked too.
            AppRun.until { "Kira Sato" in activity.listed(R.id.rv_profile_favorites) }
            // By type: the style under Styles, the instructor under Instructors; no collections or categories.
            assertEquals(listOf("Styles", "Hip Hop", "Instructors", "Kira Sato"), activity.listed(R.id.rv_profile_favorites))

            activity.card(R.id.rv_favorite_instructors, "Kira Sato").findViewById<View>(R.id.iv_item_instructor_favorite).performClick()
            // Unfavouriting from the profile list reaches the stub, leaving only the style added
            // on home.
            AppRun.until { "instructor:3" !in HomeEndpoints.favoritesOf(1) }
            assertEquals(setOf("style:1"), HomeEndpoints.favoritesOf(1))

            // Tapping the style card opens its group classes screen, whose class titles are read
            // from the whole activity view.
            activity.card(R.id.rv_favorite_styles, "Hip Hop").performClick()
            AppRun.until { activity.at(R.id.favoriteGroupClassesFragment) }
            AppRun.until { "Hip Hop Drills" in AppRun.texts(activity.bindingView.root) }
            assertTrue("Groove Foundations" in AppRun.texts(activity.bindingView.root))
        }
    }

    @Test
    fun aStudioMemberListsFiltersAndCountsTheirAssignments() {
        AppRun.signIn("sol@elravia.test")
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.at(R.id.homeFragment) }
            // The drawer item must become visible before its action is performed. The last test
            // checks that it stays hidden for a member without assignments.
            AppRun.until { activity.bindingView.navigationView.menu.findItem(R.id.dancer_spp_graph).isVisible }
            activity.bindingView.navigationView.menu.performIdentifierAction(R.id.dancer_spp_graph, 0)
            AppRun.until { activity.at(R.id.myAssignmentsFragment) }
            AppRun.until { "Hip Hop Drills" in activity.listed(R.id.list) }
            assertTrue(activity.listed(R.id.list).containsAll(listOf("Jazz Funk Combo", "Release Technique", "Floorwork Flow")))

            activity.findViewById<View>(R.id.filter_button).performClick()
            AppRun.until { activity.at(R.id.velriRoFragment) }
            // These lambdas re-read the shown fragment's view on every call, so each check sees
            // the sheet's latest state.
            val sheet = { AppRun.shown(activity)!!.requireView() }
            val showClasses = { sheet().findViewById<TextView>(R.id.btn_velri_ro).text.toString() }
            // The styles of her assigned classes, and the three statuses; the count of all four.
            AppRun.until { showClasses() == "Show 4 classes" }
            val styles = AppRun.texts(sheet().findViewById(R.id.vfs_styles))
            // Only styles of assigned classes are offered, so a style with none of them is absent.
            assertTrue(styles.toString(), styles.containsAll(listOf("Jazz Funk", "Contemporary", "Hip Hop")) && "Ballet" !in styles)
            // Returns the first toggle with that text in a section's chip list; first throws if
            // there is none.
            val option = { section: Int, name: String ->
                val chips = sheet().findViewById<View>(section).findViewById<RecyclerView>(R.id.rv_filter_section)
                (0 until chips.childCount).map { chips.getChildAt(it).findViewById<ToggleButton>(R.id.tb_filter_option) }.first { it.text == name }
            }
            option(R.id.vfs_styles, "Contemporary").performClick()
            AppRun.until { showClasses() == "Show 2 classes" }
            option(R.id.vfs_statuses, activity.getString(R.string.assignment_in_progress)).performClick()
            // Each pick narrows the count: 4 with no filter, 2 for Contemporary, and 1 once In
            // progress is added.
            AppRun.until { showClasses() == "Show 1 class" }
            sheet().findViewById<View>(R.id.btn_velri_ro).performClick()

            AppRun.until { activity.at(R.id.myAssignmentsFragment) }
            // Waits for a class outside the filter to disappear before reading the filtered list.
            AppRun.until { "Floorwork Flow" !in activity.listed(R.id.list) }
            val filtered = activity.listed(R.id.list)
            assertTrue(filtered.toString(), "Release Technique" in filtered && "Jazz Funk Combo" !in filtered)
        }
    }

    @Test
    fun aMemberWithoutAssignmentsDoesNotSeeMyAssignments() {
        AppRun.signIn("ana@elravia.test")
        AppRun.launch().onActivity { activity ->
            activity.openHome()
            // Checked only after home has loaded its latest videos.
            assertFalse(activity.bindingView.navigationView.menu.findItem(R.id.dancer_spp_graph).isVisible)
        }
    }
}
