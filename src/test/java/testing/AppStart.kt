package testing

import android.graphics.Bitmap
import android.graphics.Canvas
import com.elravia.elravia.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: the stub backend, then the app as a device starts it (CLIApplication, then
 * MainActivity through the manifest). Prints the first screen's texts and saves it as target/app-start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @After
    fun stop() = AppRun.stop()

    @Test
    fun start() {
        AppRun.backend()
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.onboardingFragment }
            val root = activity.window.decorView
            println("First screen: " + AppRun.texts(root).joinToString(" | "))
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            File("target/app-start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
