package com.elravia.elravia.presentation.terms_of_use

import android.webkit.WebView
import android.widget.TextView
import com.elravia.elravia.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRun

/** The web pages of the drawer: under Robolectric no page loads, so the title and the asked address are checked. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    @Before
    fun backend() {
        AppRun.backend()
    }

    @After
    fun stop() = AppRun.stop()

    @Test
    fun theTermsFromTheDrawerShowTheirTitleAndAskForTheirAddress() {
        AppRun.signIn()
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            activity.bindingView.navigationView.menu.performIdentifierAction(R.id.termsFragment, 0)
            AppRun.until { activity.navController.currentDestination?.id == R.id.termsFragment }
            AppRun.until { activity.findViewById<WebView>(R.id.wv_web_view) != null }

            assertEquals(
                activity.getString(R.string.heading_terms_and_conditions),
                activity.findViewById<TextView>(R.id.tv_web_view_title).text.toString(),
            )
            assertEquals(
                "https://members.example/pages/term_of_use?application=native",
                shadowOf(activity.findViewById<WebView>(R.id.wv_web_view)).lastLoadedUrl,
            )
        }
    }
}
