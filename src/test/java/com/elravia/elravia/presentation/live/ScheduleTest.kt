package com.elravia.elravia.presentation.live

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.usecase.VideoWatchMarker
import app.usecase.ZoomVideoUseCase
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.schedule.ScheduleFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppRun

/** J25: the schedule shows the stub's live classes; cancelling an RSVP is held by the stub. */
@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    @After
    fun stop() = AppRun.stop()

    @Test
    fun showsLiveClassesAndCancelsAnRsvp() {
        AppRun.backend()
        AppRun.launch().onActivity { activity ->
            LiveScreens.signIn()
            runBlocking { LiveScreens.koin<VideoWatchMarker>().markVideoWatched(1) }
            activity.navController.navigate(R.id.scheduleTab)
            AppRun.until { LiveScreens.shown(activity) is ScheduleFragment }
            val schedule = LiveScreens.shown(activity) as ScheduleFragment
            AppRun.until {
                val texts = AppRun.texts(schedule.requireView())
                "Live Hip Hop Jam" in texts && activity.getString(R.string.schedule_state_registered) in texts &&
                    "Contemporary Live" in texts
            }

            schedule.requireView().findViewById<android.view.View>(R.id.tv_schedule_zoom_class_cancel).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

            AppRun.until { runBlocking { !LiveScreens.koin<ZoomVideoUseCase>().getZoomVideo(1).registered } }
            assertFalse(activity.getString(R.string.schedule_state_registered) in AppRun.texts(schedule.requireView()))
        }
    }
}
