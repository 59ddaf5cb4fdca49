package app.glide

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.TransitionDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.repository.UserRepository
import com.bumptech.glide.Glide
import com.elravia.elravia.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import testing.AppRun

/**
 * Pictures come from the stub through the app's Glide loads; a member without an avatar gets the letter one.
 * Glide cross-fades from the placeholder to a picture it fetched, so the loaded picture is the fade's last layer.
 */
@RunWith(RobolectricTestRunner::class)
class ImagesTest {
    @Before
    fun backend() {
        // Glide outlives a test's Application: a fresh one fetches again instead of answering from memory.
        Glide.tearDown()
        AppRun.backend()
    }

    @After
    fun stop() = AppRun.stop()

    /** The placeholder and the picture Glide faded in over it, once one has come. */
    private fun fade(view: ImageView) = (view.drawable as? TransitionDrawable)
        ?.let { it.getDrawable(0) to it.getDrawable(1) as BitmapDrawable }

    @Test
    fun aClassThumbnailLoadsFromTheStubAndAMemberWithoutAnAvatarGetsHerLetters() {
        AppRun.signIn()
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination?.id == R.id.homeFragment }
            val latest = activity.findViewById<RecyclerView>(R.id.rv_home_latest_videos)
            AppRun.until { latest.childCount > 0 }
            val thumbnail = latest.getChildAt(0).findViewById<ImageView>(R.id.iv_item_video_thumbnail)
            AppRun.until { fade(thumbnail) != null }
            assertTrue(fade(thumbnail)!!.first is GradientDrawable)
            assertEquals(thumbnail.width, fade(thumbnail)!!.second.bitmap.width)

            // Ana has no avatar: the toolbar keeps the letter placeholder and nothing fades in.
            val letters = activity.userAvatarIcon.drawable as BitmapDrawable
            assertEquals(activity.resources.getDimensionPixelSize(R.dimen.menu_item_icon_size), letters.bitmap.width)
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
            AppRun.until { fade(activity.userAvatarIcon) != null }
            val (letters, avatar) = fade(activity.userAvatarIcon)!!
            val size = activity.resources.getDimensionPixelSize(R.dimen.menu_item_icon_size)
            assertEquals(size, (letters as BitmapDrawable).bitmap.width)
            assertEquals(size, avatar.bitmap.width)
        }
    }
}
