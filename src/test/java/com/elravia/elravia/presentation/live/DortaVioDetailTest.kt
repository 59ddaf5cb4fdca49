package com.elravia.elravia.presentation.live

import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.schedule.ScheduleFragment
import com.elravia.elravia.presentation.dancer.zoom_class_detail.DortaVioDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.HomeEndpoints
import testing.AppRun

/** J26: a live class's detail from the schedule; registering polls until the stub holds the RSVP, then closes. */
@RunWith(RobolectricTestRunner::class)
class DortaVioDetailTest {
    @After
    fun stop() = AppRun.stop()

    @Test
    fun registerFromTheScheduleThenTheClassIsRegistered() {
        AppRun.backend()
        AppRun.signIn()
        AppRun.launch().onActivity { activity ->
            val schedule = LiveScreens.openSchedule(activity)
            LiveScreens.tap(ScheduleTest.classRow(schedule, "Live Hip Hop Jam"), activity.getString(R.string.schedule_register))
            AppRun.until { AppRun.shown(activity) is DortaVioDetailFragment }
            val detail = AppRun.shown(activity) as DortaVioDetailFragment
            AppRun.until { "Live Hip Hop Jam" in AppRun.texts(detail.requireView()) }
            assertTrue(AppRun.texts(detail.requireView()).containsAll(listOf("Today", "Maya Lin")))

            LiveScreens.tap(detail.requireView(), activity.getString(R.string.schedule_register))

            AppRun.until { AppRun.shown(activity) is ScheduleFragment }
            assertEquals(setOf(1), HomeEndpoints.rsvpsOf(1))
            AppRun.until { activity.getString(R.string.schedule_state_registered) in AppRun.texts(ScheduleTest.classRow(schedule, "Live Hip Hop Jam")) }
        }
    }
}
