/*
 * Drives the classes tab under Robolectric against a stub backend to check one group's class list.
 * Before each test the stub is set up and a member signed in, the app is launched, and a style or
 * collection is opened from a sub-tab list. One test switches group through the header's popup and
 * bookmarks a class, checking both the stub and the icon. The other checks that an empty
 * collection shows only its header.
 */
package com.elravia.elravia.presentation.dancer

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.ClassesScreens.tapBottomTab
import com.elravia.elravia.presentation.dancer.ClassesScreens.tapSubTab
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment
import com.elravia.elravia.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.HomeEndpoints
import testing.AppRun

/** The classes of one style or collection, opened from the classes tab; switch the group, bookmark. */
@RunWith(RobolectricTestRunner::class)
class GroupClassesTest {
    @Before
    fun signIn() {
        AppRun.backend()
        AppRun.signIn()
    }

    @After
    fun stop() = AppRun.stop()

    /** Opens the group at position of the classes tab's sub-tab. */
    private fun MainActivity.openGroup(subTab: Int, listId: Int, position: Int) {
        tapBottomTab(R.id.classesTab)
        ClassesScreens.at(tapSubTab(subTab, listId), position).performClick()
        // Waits for the group screen, then for at least one bound row, so callers can read the
        // list straight away. The header row alone meets the second wait, which the
        // empty-collection test relies on.
        AppRun.until { AppRun.shown(this) is GroupClassesFragment }
        AppRun.until { findViewById<RecyclerView>(R.id.rv_group_classes).childCount > 0 }
    }

    @Test
    fun listsOnlyThatGroupsClassesSwitchesGroupAndBookmarks() {
        AppRun.launch().onActivity { activity ->
            activity.openGroup(1, R.id.rv_classes_styles, 1)
            val list = { activity.findViewById<RecyclerView>(R.id.rv_group_classes) }
            AppRun.until { ClassesScreens.titles(list()) == listOf("Floorwork Flow", "Release Technique") }
            // The first row is the group header and holds only the group's name.
            assertEquals(listOf("Contemporary"), ClassesScreens.rows(list()).first())

            // The header's popup lists the other styles; picking Hip Hop lists its classes.
            val header = ClassesScreens.at(list(), 0).findViewById<View>(R.id.tv_group_classes_group)
            header.performClick()
            ClassesScreens.settle()
            val popup = (AppRun.shown(activity) as GroupClassesFragment).groupHeaderAdapter.groupPopupWindow
            // The popup is read from the fragment's header adapter. Five entries must be present
            // before item 0, the Hip Hop entry, is picked.
            AppRun.until { popup.isShowing && popup.listView?.adapter?.count == 5 }
            popup.performItemClick(0)
            ClassesScreens.settle()
            AppRun.until { ClassesScreens.titles(list()) == listOf("Hip Hop Drills", "Groove Foundations") }
            assertEquals(listOf("Hip Hop"), ClassesScreens.rows(list()).first())

            // Row 1 is the first class under the header. After the click, the stub must hold 5
            // among member 1's bookmarks, and the same row must show the active drawable.
            ClassesScreens.at(list(), 1).findViewById<ImageView>(R.id.iv_item_video_bookmark).performClick()
            ClassesScreens.settle()
            AppRun.until { 5 in HomeEndpoints.bookmarksOf(1) }
            val bookmark = ClassesScreens.at(list(), 1).findViewById<ImageView>(R.id.iv_item_video_bookmark)
            assertEquals(R.drawable.ic_active_bookmark, shadowOf(bookmark.drawable).createdFromResId)
        }
    }

    @Test
    fun aGroupWithNoClassesShowsOnlyItsHeader() {
        AppRun.launch().onActivity { activity ->
            activity.openGroup(3, R.id.rv_classes_collections, 3)
            // Given two seconds to load, the empty collection shows its header and no class from another group.
            val end = System.currentTimeMillis() + 2000
            // This is a fixed wait instead of a condition, because a row that never appears cannot
            // be waited for. The check is held back until the clock passes end.
            AppRun.until { System.currentTimeMillis() > end }
            assertEquals(listOf(listOf("Coming Soon")), ClassesScreens.rows(activity.findViewById(R.id.rv_group_classes)))
        }
    }
}
