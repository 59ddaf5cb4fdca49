/*
 * Checks one instructor's detail screen, reached through the classes tab's Instructors sub-tab
 * with LiveScreens. The test checks her bio and classes from the stub, the social link, and
 * favouriting and unfavouriting against account 1's favourites at the stub. It then filters her
 * classes by level through the filter sheet and opens her live class. Data and navigation arrive
 * on later frames, so every step waits with AppRun.until before reading the screen.
 */
package com.elravia.elravia.presentation.live

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.class_filter.VelriRoFragment
import com.elravia.elravia.presentation.dancer.instructor_detail.InstructorDetailFragment
import com.elravia.elravia.presentation.dancer.zoom_class_detail.DortaVioDetailFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.HomeEndpoints
import testing.AppRun

/** Maya Lin's detail from the classes tab: the stub's bio, link, live class and classes; favourite and back; filter. */
@RunWith(RobolectricTestRunner::class)
class InstructorDetailTest {
    @After
    fun stop() = AppRun.stop()

    @Test
    fun showsTheInstructorFavouritesAndFiltersHerClasses() {
        // The stub starts inside the test, before sign-in and launch.
        AppRun.backend()
        AppRun.signIn()
        AppRun.launch().onActivity { activity ->
            val screen = LiveScreens.openInstructor(activity, "Maya Lin")
            val list = screen.requireView().findViewById<RecyclerView>(R.id.rv_instructor_detail)
            AppRun.until { "Hip hop and choreography for twenty years." in AppRun.texts(list) }
            // Waits until there are at least eight rows before rowTexts walks them one by one.
            AppRun.until { list.adapter!!.itemCount >= 8 }
            val rows = LiveScreens.rowTexts(list)
            // The rows are the failure message; a class that is not hers must be missing.
            assertTrue(rows.toString(), rows.containsAll(listOf("Maya Lin", "Bring your energy.", "Hip Hop Drills", "Groove Foundations")))
            assertFalse("Floorwork Flow" in rows)

            // Her Instagram opens in the browser.
            list.scrollToPosition(0)
            AppRun.until { list.findViewHolderForAdapterPosition(0) != null }
            screen.requireView().findViewById<View>(R.id.iv_instructor_info_instagram).performClick()
            val link = shadowOf(activity).nextStartedActivity
            // Action and address are paired, so one assertion checks both.
            assertEquals(Intent.ACTION_VIEW to "https://instagram.example/maya", link.action to link.dataString)

            screen.requireView().findViewById<View>(R.id.v_instructor_info_favorite_bg).performClick()
            // The stub stores favourites as "instructor:" and the id, and the same view toggles it
            // back off.
            AppRun.until { "instructor:1" in HomeEndpoints.favoritesOf(1) }
            // The header's label switches to the remove text while she is a favourite.
            assertTrue(activity.getString(R.string.instructor_remove_favorite) in AppRun.texts(list))
            screen.requireView().findViewById<View>(R.id.v_instructor_info_favorite_bg).performClick()
            AppRun.until { "instructor:1" !in HomeEndpoints.favoritesOf(1) }
            assertTrue(activity.getString(R.string.instructor_favorite) in AppRun.texts(list))

            // Only her beginner classes: the filter button shows once her classes are in view.
            LiveScreens.row(list, "Groove Foundations")
            // A one-pixel scroll is made with her classes in view; the filter button is then
            // awaited rather than read at once.
            list.scrollBy(0, 1)
            val filter = screen.requireView().findViewById<View>(R.id.filter_button)
            AppRun.until { filter.isShown }
            filter.performClick()
            // as? gives null while another fragment is on top, so the poll waits for the sheet and
            // its Beginner option.
            AppRun.until { (AppRun.shown(activity) as? VelriRoFragment)?.let { LiveScreens.withText(it.requireView(), "Beginner") } != null }
            val sheet = AppRun.shown(activity) as VelriRoFragment
            LiveScreens.tap(sheet.requireView(), "Beginner")
            // Applying the sheet closes it and returns to the detail with the filter set.
            sheet.bindingView.btnVelriRo.performClick()
            AppRun.until { AppRun.shown(activity) is InstructorDetailFragment }
            // The filtered list has seven rows, and the rows are read again afterwards.
            AppRun.until { list.adapter!!.itemCount == 7 }
            val filtered = LiveScreens.rowTexts(list)
            assertTrue(filtered.toString(), "Groove Foundations" in filtered && "Hip Hop Drills" !in filtered)

            // Her live class opens its detail.
            LiveScreens.tap(LiveScreens.row(list, "Bring your energy."), "Bring your energy.")
            AppRun.until { (AppRun.shown(activity) as? DortaVioDetailFragment)?.let { "Live Hip Hop Jam" in AppRun.texts(it.requireView()) } == true }
        }
    }
}
