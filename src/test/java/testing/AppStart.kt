package testing

import com.elravia.elravia.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start command: the stub backend, then the app as a device starts it (CLIApplication, then
 * MainActivity through the manifest). Prints the first screen's texts.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @After
    fun stop() = AppRun.stop()

    @Test
    fun start() {
        AppRun.backend()
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.onboardingFragment }
            println("First screen: " + AppRun.texts(activity.window.decorView).joinToString(" | "))
        }
    }
}
