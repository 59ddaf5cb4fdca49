package com.elravia.elravia.presentation.live

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.instructor_detail.InstructorDetailFragment
import com.elravia.elravia.presentation.dancer.schedule.ScheduleFragment
import com.elravia.elravia.presentation.main.MainActivity
import com.google.android.material.tabs.TabLayout
import testing.AppRun

/** Ana, signed in through the stub, going where a member goes: tabs, sub-tabs, taps on what the screen shows. */
object LiveScreens {
    /** Every view under root (shown or not) that matches. */
    fun views(root: View, match: (View) -> Boolean): List<View> =
        listOf(root).filter(match) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it), match) } } ?: emptyList())

    /** The shown view with this text. */
    fun withText(root: View, text: String): View? =
        views(root) { it is TextView && it.text?.toString() == text && it.isShown }.firstOrNull()

    /** Taps the view showing this text, or the nearest tappable view around it. */
    fun tap(root: View, text: String) {
        var view: View = withText(root, text) ?: throw AssertionError("No \"$text\" in ${AppRun.texts(root)}")
        while (!view.isClickable) view = view.parent as View
        view.performClick()
    }

    /** Scrolls the list to each row in turn, so that every row's texts are seen once. */
    fun rowTexts(list: RecyclerView): List<String> {
        val seen = LinkedHashSet<String>()
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            AppRun.until { list.findViewHolderForAdapterPosition(position) != null }
            seen += AppRun.texts(list.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        return seen.toList()
    }

    /** The list's row holding this text, scrolled into view. */
    fun row(list: RecyclerView, text: String): View {
        for (position in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(position)
            AppRun.until { list.findViewHolderForAdapterPosition(position) != null }
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            if (withText(row, text) != null) return row
        }
        throw AssertionError("No row with \"$text\"")
    }

    /** Home, then a bottom tab, as a member taps it. */
    fun openTab(activity: MainActivity, tab: Int) {
        AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
        activity.bindingView.bottomNav.selectedItemId = tab
    }

    /** The classes tab, its Instructors sub-tab, then the instructor's card. */
    fun openInstructor(activity: MainActivity, name: String): InstructorDetailFragment {
        openTab(activity, R.id.classesTab)
        val instructorsTab = { views(activity.window.decorView) { it is TabLayout }
            .flatMap { t -> (0 until (t as TabLayout).tabCount).map { t.getTabAt(it)!! } }.firstOrNull { it.text == "Instructors" } }
        AppRun.until { instructorsTab() != null }
        instructorsTab()!!.select()
        AppRun.until { withText(activity.window.decorView, name) != null }
        tap(activity.window.decorView, name)
        AppRun.until { AppRun.shown(activity) is InstructorDetailFragment }
        return AppRun.shown(activity) as InstructorDetailFragment
    }

    /** The schedule tab once the stub's classes are listed. */
    fun openSchedule(activity: MainActivity): ScheduleFragment {
        openTab(activity, R.id.scheduleTab)
        AppRun.until { (AppRun.shown(activity) as? ScheduleFragment)?.let { "Live Hip Hop Jam" in AppRun.texts(it.requireView()) } == true }
        return AppRun.shown(activity) as ScheduleFragment
    }
}
