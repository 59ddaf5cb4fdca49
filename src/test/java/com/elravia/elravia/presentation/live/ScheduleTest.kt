/*
 * Checks the schedule tab against the stub's live classes: their order by section, a full class,
 * registering, joining and cancelling an RSVP. register goes from a class row's button to the
 * class detail and back. classRow finds a class's own row inside its section row through
 * LiveScreens. Each check of account 1's RSVPs at the stub is paired with a wait for the row's
 * text to change.
 */
package com.elravia.elravia.presentation.live

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.schedule.ScheduleFragment
import com.elravia.elravia.presentation.dancer.zoom_class_detail.DortaVioDetailFragment
import com.elravia.elravia.presentation.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.HomeEndpoints
import testing.AppRun

/** The stub's live classes by section; register through a class's detail, join it, cancel an RSVP. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    /**
     * Stops the app after the test, whether it passed or failed.
     */
    @After
    fun stop() = AppRun.stop()

    /** Registers from the schedule: the row's Register opens the detail, whose Register closes it once held. */
    private fun register(activity: MainActivity, schedule: ScheduleFragment, title: String) {
        // Before registration the row's join button opens the class detail.
        classRow(schedule, title).findViewById<View>(R.id.btn_schedule_zoom_class_join).performClick()
        AppRun.until { (AppRun.shown(activity) as? DortaVioDetailFragment)?.let { title in AppRun.texts(it.requireView()) } == true }
        // The detail's register control is found by its string resource text and tapped.
        LiveScreens.tap(AppRun.shown(activity)!!.requireView(), activity.getString(R.string.schedule_register))
        // Once the hold succeeds the detail closes, and the test waits to be back on the schedule.
        AppRun.until { AppRun.shown(activity) is ScheduleFragment }
    }

    @Test
    fun listsRegistersJoinsAndCancels() {
        AppRun.backend()
        AppRun.signIn()
        AppRun.launch().onActivity { activity ->
            val schedule = LiveScreens.openSchedule(activity)
            // rowTexts gives each text once, in the order first seen; filtering to TITLES leaves
            // the section headings and class titles in order.
            val sections = LiveScreens.rowTexts(schedule.requireView().findViewById<RecyclerView>(R.id.recycler_view))
            assertEquals(listOf("Today", "Live Hip Hop Jam", "Jazz Funk Live Now", "This week", "Contemporary Live",
                "Upcoming", "Heels Masterclass"), sections.filter { it in TITLES })
            // A full class offers no registration.
            assertEquals(listOf("Contemporary Live", "In two days", activity.getString(R.string.schedule_state_class_full)),
                AppRun.texts(classRow(schedule, "Contemporary Live")))

            // The class on now: registered through its detail, the schedule shows it can be joined.
            register(activity, schedule, "Jazz Funk Live Now")
            // Class 4 is now among account 1's RSVPs.
            assertTrue(4 in HomeEndpoints.rsvpsOf(1))
            AppRun.until { activity.getString(R.string.schedule_join_class) in AppRun.texts(classRow(schedule, "Jazz Funk Live Now")) }
            classRow(schedule, "Jazz Funk Live Now").findViewById<View>(R.id.btn_schedule_zoom_class_join).performClick()
            val join = shadowOf(activity).nextStartedActivity
            // Joining opens a VIEW intent with the class's meeting address.
            assertEquals(Intent.ACTION_VIEW to "https://zoom.example/j/1004", join.action to join.dataString)

            // A later class: registered, then its RSVP cancelled; "Go back" keeps it.
            register(activity, schedule, "Live Hip Hop Jam")
            AppRun.until { activity.getString(R.string.schedule_state_registered) in AppRun.texts(classRow(schedule, "Live Hip Hop Jam")) }
            LiveScreens.tap(classRow(schedule, "Live Hip Hop Jam"), activity.getString(R.string.schedule_cancel))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            assertTrue(1 in HomeEndpoints.rsvpsOf(1))
            LiveScreens.tap(classRow(schedule, "Live Hip Hop Jam"), activity.getString(R.string.schedule_cancel))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The positive button cancels it, and the stub's RSVPs lose class 1.
            AppRun.until { 1 !in HomeEndpoints.rsvpsOf(1) }
            // After cancelling, the row offers registration again.
            assertEquals(listOf("Live Hip Hop Jam", "Today", activity.getString(R.string.schedule_register)),
                AppRun.texts(classRow(schedule, "Live Hip Hop Jam")))
        }
    }

    companion object {
        /**
         * The section headings and class titles the order check keeps.
         */
        private val TITLES = setOf("Today", "This week", "Upcoming", "Live Hip Hop Jam", "Jazz Funk Live Now",
            "Contemporary Live", "Heels Masterclass")

        /** The live class's row in its section. */
        fun classRow(schedule: ScheduleFragment, title: String): View {
            // Finds the section row that holds the title, scrolled into view.
            val section = LiveScreens.row(schedule.requireView().findViewById(R.id.recycler_view), title)
            // The title's parent is taken as the class's own row; !! fails if the title is not
            // shown.
            return LiveScreens.withText(section, title)!!.parent as View
        }
    }
}
