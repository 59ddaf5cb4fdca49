/*
 * Checks search from the bottom navigation against a stub backend, through one results list whose
 * row 0 holds the search field. Below that field, header rows and nested section lists show the
 * matches. Helpers open the screen, type and submit a query from that field, and read a section's
 * names. The tests cover a matching query, no match, the empty query's popular classes, and
 * narrowing results through the filter sheet, whose button counts what the current picks leave.
 */
package com.elravia.elravia.presentation.dancer

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.ClassesScreens.tapBottomTab
import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment
import com.elravia.elravia.presentation.dancer.search.SearchFragment
import com.elravia.elravia.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRun

/** Search from the bottom navigation; sections from the stub, no match, popular classes, filtered results. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @Before
    fun signIn() {
        AppRun.backend()
        AppRun.signIn()
    }

    @After
    fun stop() = AppRun.stop()

    private fun MainActivity.openSearch(): RecyclerView {
        tapBottomTab(R.id.searchFragment)
        AppRun.until { AppRun.shown(this) is SearchFragment }
        // The list is taken from the fragment's binding and returned, so every later check reads
        // the same view.
        val list = (AppRun.shown(this) as SearchFragment).bindingView.recyclerView
        AppRun.until { ClassesScreens.titles(list).isNotEmpty() }
        return list
    }

    /** Types the query and presses the keyboard's search key. */
    private fun RecyclerView.search(query: String) {
        val field = ClassesScreens.at(this, 0).findViewById<EditText>(R.id.et_search)
        field.setText(query)
        // The query is submitted through the editor action, as the keyboard's search key does, and
        // settle lets the results rebind.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        ClassesScreens.settle()
    }

    /** The names a section's nested list shows. */
    private fun RecyclerView.section(id: Int): List<String> =
        findViewById<RecyclerView>(id)?.let { ClassesScreens.rows(it).map { row -> row.first() } } ?: emptyList()

    @Test
    fun aQueryListsMatchingStylesCollectionsInstructorsAndClasses() {
        AppRun.launch().onActivity { activity ->
            val list = activity.openSearch()
            // Before any query, row 1 is the Popular classes header, right after the search field.
            assertEquals("Popular classes", ClassesScreens.rows(list)[1].single())

            list.search("on")
            // The wait needs both the Classes header and the final count of 18 titles, so a
            // half-updated list is never read.
            AppRun.until { ClassesScreens.rows(list).any { it == listOf("Classes") } && ClassesScreens.titles(list).size == 18 }
            // The returned row is unused. The call brings the row at that position into the list
            // before its nested list is looked up by id.
            ClassesScreens.at(list, 1)
            assertEquals(listOf("Contemporary"), list.section(R.id.rv_search_styles))
            ClassesScreens.at(list, 2)
            assertEquals(2, list.findViewById<RecyclerView>(R.id.rv_search_collections).adapter!!.itemCount)
            ClassesScreens.at(list, 3)
            assertEquals(listOf("Jon Alvarez"), list.section(R.id.rv_search_instructors))
            val classes = ClassesScreens.titles(list)
            assertTrue(classes.toString(), classes.containsAll(listOf("Groove Foundations", "Floorwork Flow", "Release Technique", "Daily Warm-up 13")))
            // A matching class must not pull in classes that do not match.
            assertTrue(classes.none { it == "Jazz Funk Combo" })
        }
    }

    @Test
    fun noMatchShowsAnEmptyResultAndAnEmptyQueryPopularClasses() {
        AppRun.launch().onActivity { activity ->
            val list = activity.openSearch()
            list.search("zzz")
            // With no match, the rows after the search field are only the Classes header, and the
            // filter button stays visible.
            AppRun.until { ClassesScreens.rows(list).drop(1) == listOf(listOf("Classes")) }
            assertEquals(View.VISIBLE, list.rootView.findViewById<View>(R.id.filter_button).visibility)

            list.search("")
            // An empty query brings back the popular list: its header returns to position 1, the
            // first three titles come in this order, and there are 21 titles in all.
            AppRun.until { ClassesScreens.rows(list).getOrNull(1) == listOf("Popular classes") }
            val popular = ClassesScreens.titles(list)
            assertEquals(listOf("Stretch for Dancers", "Jazz Funk Combo", "Heels Choreo: Midnight"), popular.take(3))
            assertEquals(21, popular.size)
        }
    }

    @Test
    fun searchResultsCanBeFiltered() {
        AppRun.launch().onActivity { activity ->
            val list = activity.openSearch()
            list.search("on")
            // Waits for all 18 results, so the filter sheet starts from the full count.
            AppRun.until { ClassesScreens.titles(list).size == 18 }
            val filterButton = (AppRun.shown(activity) as SearchFragment).filterBtnView.filterButton
            filterButton.performClick()
            AppRun.until { AppRun.shown(activity) is VelriRoFragment }
            val sheet = AppRun.shown(activity) as VelriRoFragment
            // The sheet's button counts the results the current picks leave, which is 18 with
            // nothing picked.
            AppRun.until { sheet.bindingView.btnVelriRo.text == "Show 18 classes" }
            val levels = sheet.bindingView.vfsLevel.findViewById<RecyclerView>(R.id.rv_filter_section)
            // Three level options must be bound before Advanced is picked; first throws if no
            // option carries that text.
            AppRun.until { levels.childCount == 3 }
            (0 until levels.childCount).map { levels.getChildAt(it).findViewById<ToggleButton>(R.id.tb_filter_option) }
                .first { it.text == "Advanced" }.performClick()
            // Picking Advanced narrows 18 results to 1, and the button switches to the singular
            // wording.
            AppRun.until { sheet.bindingView.btnVelriRo.text == "Show 1 class" }
            sheet.bindingView.btnVelriRo.performClick()
            AppRun.until { AppRun.shown(activity) is SearchFragment }
            // This reads the list captured before the sheet opened, so it relies on the search
            // screen keeping that same view. The label then counts one active filter.
            AppRun.until { ClassesScreens.titles(list) == listOf("Release Technique") }
            assertEquals("Filter (1)", filterButton.findViewById<TextView>(R.id.tv_video_filter_label).text.toString())
        }
    }
}
