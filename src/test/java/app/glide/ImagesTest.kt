package app.glide

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.repository.UserRepository
import com.elravia.elravia.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testing.AppRun

/** Pictures come from the stub through the app's Glide loads; a member without an avatar gets the letter one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImagesTest {
    /** The stub's placeholder picture is one grey square. */
    private val stubGrey = Color.rgb(0x9e, 0x9e, 0x9e)

    @Before
    fun backend() {
        AppRun.backend()
    }

    @After
    fun stop() = AppRun.stop()

    /** The picture in the view: cross-faded in over the placeholder, or set at once from Glide's memory cache. */
    private fun picture(view: ImageView): Bitmap? {
        val shown = view.drawable
        val last = if (shown is TransitionDrawable) shown.getDrawable(shown.numberOfLayers - 1) else shown
        return (last as? BitmapDrawable)?.bitmap
    }

    private fun Bitmap.centre() = getPixel(width / 2, height / 2)

    @Test
    fun aClassThumbnailLoadsFromTheStubAndAMemberWithoutAnAvatarGetsHerLetters() {
        runBlocking { GlobalContext.get().get<UserRepository>().signIn("ana@elravia.test", "dance1234") }
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            val latest = activity.findViewById<RecyclerView>(R.id.rv_home_latest_videos)
            AppRun.until { latest.childCount > 0 }
            val thumbnail = latest.getChildAt(0).findViewById<ImageView>(R.id.iv_item_video_thumbnail)
            AppRun.until { picture(thumbnail)?.centre() == stubGrey }

            // Ana has no avatar: the toolbar keeps the round letter placeholder on the app's colour.
            val letters = picture(activity.userAvatarIcon)!!
            val size = activity.resources.getDimensionPixelSize(R.dimen.menu_item_icon_size)
            assertEquals(size, letters.width)
            assertEquals(ContextCompat.getColor(activity, R.color.cli_primary), letters.getPixel(size / 2, 3))
            assertEquals(Color.TRANSPARENT, letters.getPixel(0, 0))
        }
    }

    @Test
    fun aMembersAvatarLoadsFromTheStubIntoTheToolbar() {
        // Ben (seed member 2, with an avatar) has chosen his new password.
        runBlocking {
            val users = GlobalContext.get().get<UserRepository>()
            users.signIn("ben@elravia.test", "temporary1")
            users.createNewPassword(2, "newsteps22")
        }
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            AppRun.until { picture(activity.userAvatarIcon)?.centre() == stubGrey }
            // Cropped to a circle: the corners stay clear.
            assertEquals(Color.TRANSPARENT, picture(activity.userAvatarIcon)!!.getPixel(0, 0))
        }
    }
}
