/*
 * Checks DefaultToastHelper against Robolectric's ShadowToast, using a plain Application so the
 * app's own Application class is not created.
 */
package app.deeplink

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.elravia.elravia.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DefaultToastHelperTest {
    @Test
    fun showsTheStringResourceAndReplacesTheLastToast() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val helper = DefaultToastHelper(context)

        // Two resources in a row: the toast count and the latest toast's text tell whether both
        // calls showed a toast and which text came last.
        helper.showToast(R.string.app_name)
        helper.showToast(R.string.edit_profile_permission_declined)

        // The expected text is the string resolved from the same context, not a literal.
        assertEquals(context.getString(R.string.edit_profile_permission_declined), ShadowToast.getTextOfLatestToast())
        assertEquals(2, ShadowToast.shownToastCount())
    }
}
