package com.elravia.elravia.presentation.live

import androidx.core.os.bundleOf
import app.usecase.ZoomVideoUseCase
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.zoom_class_detail.DortaVioDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRun

/** J26: registering from a live class's detail polls until the stub holds the RSVP, then closes. */
@RunWith(RobolectricTestRunner::class)
class DortaVioDetailTest {
    @After
    fun stop() = AppRun.stop()

    @Test
    fun registerThenTheClassIsRegistered() {
        AppRun.backend()
        AppRun.launch().onActivity { activity ->
            LiveScreens.signIn()
            activity.navController.navigate(R.id.dortaVioDetailFragment, bundleOf("classId" to 1))
            AppRun.until { LiveScreens.shown(activity) is DortaVioDetailFragment }
            val detail = LiveScreens.shown(activity) as DortaVioDetailFragment
            AppRun.until { "Live Hip Hop Jam" in AppRun.texts(detail.requireView()) }

            detail.bindingView.tvDortaVioRegister.performClick()

            AppRun.until { LiveScreens.shown(activity) !is DortaVioDetailFragment }
            assertTrue(runBlocking { LiveScreens.koin<ZoomVideoUseCase>().getZoomVideo(1).registered })
        }
    }

}
