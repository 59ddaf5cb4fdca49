/*
 * Drives the class filter sheet opened from a classes list. openFilter taps the screen's filter
 * button and returns the VelriRoFragment once its button label matches the expected count. option
 * finds a named toggle in a section, and colours reads the toggle's text and background colours as
 * drawn. Every step waits on the button label, which reflects how many classes the stub reports
 * for the current choice. The tests end by showing the classes, then check the list titles and the
 * "Filter (n)" label on the screen's button.
 */
package com.elravia.elravia.presentation.dancer

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import android.widget.ToggleButton
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.ClassesScreens.tapBottomTab
import com.elravia.elravia.presentation.dancer.ClassesScreens.tapSubTab
import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment
import com.elravia.elravia.presentation.dancer.classes.group_classes.GroupClassesFragment
import com.elravia.elravia.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRun

/** The class filter sheet, its live count from the stub, show classes and clear. */
@RunWith(RobolectricTestRunner::class)
class ClassFilterTest {
    @Before
    fun signIn() {
        AppRun.backend()
        AppRun.signIn()
    }

    @After
    fun stop() = AppRun.stop()

    /** Taps the screen's filter button and returns the sheet once it shows its options and count. */
    private fun MainActivity.openFilter(screen: View, count: String): VelriRoFragment {
        // The filter button is looked up inside the given screen, so the same helper serves the
        // latest list and a group screen.
        screen.findViewById<View>(R.id.filter_button).performClick()
        AppRun.until { AppRun.shown(this) is VelriRoFragment }
        val sheet = AppRun.shown(this) as VelriRoFragment
        // Waiting on the label ensures the sheet has received the stub's count for the screen's
        // current filter.
        AppRun.until { sheet.bindingView.btnVelriRo.text == count }
        return sheet
    }

    /** Taps the option named in the section. */
    private fun VelriRoFragment.option(section: View, name: String): ToggleButton {
        val options = section.findViewById<RecyclerView>(R.id.rv_filter_section)
        // Polls until a bound row shows the name, since options can be drawn after the sheet
        // appears.
        AppRun.until { (0 until options.childCount).any { (options.getChildAt(it) as? View)?.findViewById<TextView>(R.id.tb_filter_option)?.text == name } }
        // After the wait, first finds the named toggle among the rows laid out now.
        return (0 until options.childCount).map { options.getChildAt(it).findViewById<ToggleButton>(R.id.tb_filter_option) }
            .first { it.text == name }
    }

    /** The toggle's text and background colours as drawn now. */
    private fun ToggleButton.colours(): Pair<Int, Int> =
        currentTextColor to (background.current as GradientDrawable).color!!.defaultColor

    @Test
    fun levelAndLengthShowTheStubsCountShowClassesListsThemAndClearCountsAll() {
        AppRun.launch().onActivity { activity ->
            activity.tapBottomTab(R.id.classesTab)
            AppRun.until { activity.findViewById<RecyclerView>(R.id.rv_ixsa_bex)?.childCount ?: 0 > 0 }
            val latest = activity.findViewById<View>(R.id.srl_ixsa_bex)
            // With nothing chosen, the count is the whole catalogue: 21 classes.
            val sheet = activity.openFilter(latest, "Show 21 classes")

            val beginner = sheet.option(sheet.bindingView.vfsLevel, "Beginner")
            val unchecked = beginner.colours()
            // Beginner alone narrows it to 16.
            beginner.performClick()
            AppRun.until { sheet.bindingView.btnVelriRo.text == "Show 16 classes" }
            // The option's colours tell its state apart and keep its text readable in both.
            val checked = sheet.option(sheet.bindingView.vfsLevel, "Beginner").colours()
            assertNotEquals(unchecked.second, checked.second)
            // 4.5 is the WCAG AA minimum contrast ratio for normal text, checked for both states.
            listOf(unchecked, checked).forEach { (text, background) ->
                assertTrue(ColorUtils.calculateContrast(text, background) >= 4.5)
            }
            sheet.option(sheet.bindingView.vfsDurations, "20 to 40 min").performClick()
            // Beginner combined with 20 to 40 min leaves 2 classes.
            AppRun.until { sheet.bindingView.btnVelriRo.text == "Show 2 classes" }
            // The clear label only shows while something is chosen; after clearing it is the empty
            // string.
            assertEquals("Clear filters", sheet.bindingView.tvVelriRoClear.text.toString())

            sheet.bindingView.tvVelriRoClear.performClick()
            AppRun.until { sheet.bindingView.btnVelriRo.text == "Show 21 classes" }
            assertEquals("", sheet.bindingView.tvVelriRoClear.text.toString())
            // Clearing also unchecks the option.
            assertTrue(!sheet.option(sheet.bindingView.vfsLevel, "Beginner").isChecked)

            // The same two choices are made again, this time to be applied with the show button.
            sheet.option(sheet.bindingView.vfsLevel, "Beginner").performClick()
            sheet.option(sheet.bindingView.vfsDurations, "20 to 40 min").performClick()
            AppRun.until { sheet.bindingView.btnVelriRo.text == "Show 2 classes" }
            sheet.bindingView.btnVelriRo.performClick()
            // Tapping the button closes the sheet; the poll waits until it is no longer the shown
            // fragment.
            AppRun.until { AppRun.shown(activity) !is VelriRoFragment }
            val list = activity.findViewById<RecyclerView>(R.id.rv_ixsa_bex)
            // The list shows only the two matching classes, in the order the stub sends them.
            AppRun.until { ClassesScreens.titles(list) == listOf("Stretch for Dancers", "Barre Basics") }
            // The screen's filter button shows the number of chosen options.
            assertEquals(listOf("Filter (2)"), AppRun.texts(latest.findViewById(R.id.filter_button)))
        }
    }

    @Test
    fun aGroupsFilterKeepsItsStyleThroughClearAndCountsOnlyTheChosenOptions() {
        AppRun.launch().onActivity { activity ->
            activity.tapBottomTab(R.id.classesTab)
            // Opens the style at position 1 of the styles sub-tab, which leads to its group
            // screen.
            ClassesScreens.at(activity.tapSubTab(1, R.id.rv_classes_styles), 1).performClick()
            AppRun.until { AppRun.shown(activity) is GroupClassesFragment }
            val group = (AppRun.shown(activity) as GroupClassesFragment).requireView()
            // More than one child means the group's list has loaded.
            AppRun.until { activity.findViewById<RecyclerView>(R.id.rv_group_classes).childCount > 1 }
            // The group's own style already narrows the count to 2 before any choice.
            val sheet = activity.openFilter(group, "Show 2 classes")
            // The group's own style is fixed: its section is hidden.
            assertEquals(View.GONE, sheet.bindingView.vfsStyles.visibility)
            sheet.option(sheet.bindingView.vfsLevel, "Advanced").performClick()
            // Advanced leaves 1, and the label switches to the singular "class".
            AppRun.until { sheet.bindingView.btnVelriRo.text == "Show 1 class" }
            sheet.bindingView.tvVelriRoClear.performClick()
            // Clearing returns to 2, not to 21: the group's style survives clear.
            AppRun.until { sheet.bindingView.btnVelriRo.text == "Show 2 classes" }

            // Shown: the group's Advanced classes; its own style is not counted on the filter button.
            sheet.option(sheet.bindingView.vfsLevel, "Advanced").performClick()
            AppRun.until { sheet.bindingView.btnVelriRo.text == "Show 1 class" }
            sheet.bindingView.btnVelriRo.performClick()
            AppRun.until { AppRun.shown(activity) is GroupClassesFragment }
            val list = activity.findViewById<RecyclerView>(R.id.rv_group_classes)
            AppRun.until { ClassesScreens.titles(list) == listOf("Release Technique") }
            // Only Advanced is counted, so the label reads "Filter (1)".
            assertEquals(listOf("Filter (1)"), AppRun.texts((AppRun.shown(activity) as GroupClassesFragment).requireView().findViewById(R.id.filter_button)))
        }
    }
}
