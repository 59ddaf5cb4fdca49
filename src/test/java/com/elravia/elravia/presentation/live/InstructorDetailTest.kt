package com.elravia.elravia.presentation.live

import androidx.core.os.bundleOf
import app.usecase.InstructorLookup
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.instructor_detail.InstructorDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRun

/** J23: an instructor's detail shows the stub's bio and classes, and favouriting is held by the stub. */
@RunWith(RobolectricTestRunner::class)
class InstructorDetailTest {
    @After
    fun stop() = AppRun.stop()

    @Test
    fun showsBioAndClassesAndHoldsTheFavourite() {
        AppRun.backend()
        AppRun.launch().onActivity { activity ->
            LiveScreens.signIn()
            activity.navController.navigate(R.id.instructorDetailFragment, bundleOf("instructorId" to 1))
            AppRun.until { LiveScreens.shown(activity) is InstructorDetailFragment }
            val screen = LiveScreens.shown(activity) as InstructorDetailFragment
            AppRun.until {
                val texts = AppRun.texts(screen.requireView())
                "Hip hop and choreography for twenty years." in texts && "Groove Foundations" in texts
            }

            screen.requireView().findViewById<android.view.View>(R.id.v_instructor_info_favorite_bg).performClick()

            AppRun.until { runBlocking { LiveScreens.koin<InstructorLookup>().getInstructor(1).isFavored } }
            assertTrue(activity.getString(R.string.instructor_remove_favorite) in AppRun.texts(screen.requireView()))
        }
    }
}
