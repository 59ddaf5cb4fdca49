/*
 * Walks the sign-in, forgot-password and forced new-password screens of MainActivity under
 * Robolectric, plus sign-out from the navigation drawer. Each test launches the activity over a
 * backend set up before it and taps through from onboarding. Results are checked on four things:
 * the navigation destination, the dialog AppRun shows, the PreferenceStore's token and user ID,
 * and the backend's records. The extension helpers read and act on the activity's current views,
 * so they need the expected screen to be shown.
 */
package com.elravia.elravia.presentation.signin

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.preferences.PreferenceStore
import app.repository.UserRepository
import app.repository.impl.UserRepositoryImpl
import com.elravia.elravia.R
import com.elravia.elravia.presentation.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Backend
import testing.AppRun
import testing.AppRun.shownDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Sign in, forgot password and the forced new password, from onboarding as a member taps through. */
@RunWith(RobolectricTestRunner::class)
class AccountAccessTest {
    /**
     * A getter, so each test resolves from the Koin context started for it.
     */
    private val koin get() = GlobalContext.get()
    private val store get() = koin.get<PreferenceStore>()

    @Before
    fun backend() {
        AppRun.backend()
    }

    @After
    fun stop() = AppRun.stop()

    /**
     * True only when the nav controller's current destination has this ID; a null destination
     * gives false.
     */
    private fun MainActivity.at(destination: Int) = navController.currentDestination?.id == destination

    private fun MainActivity.openSignIn() {
        AppRun.until { at(R.id.onboardingFragment) }
        tap(R.id.btn_onboarding_sign_in)
        AppRun.until { at(R.id.signInFragment) }
    }

    /** Buttons run through a 400 ms debouncer, so the clock is moved past it. */
    private fun MainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        // 500 ms is 100 ms past the 400 ms debounce, so the click is handled before the next step
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * Null when the layout shows no error, which the reset test relies on after retyping.
     */
    private fun MainActivity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString()

    private fun MainActivity.signIn(email: String, password: String) {
        type(R.id.et_sign_in_email, email)
        type(R.id.et_sign_in_password, password)
        // Goes through tap, so the debounce has passed before the caller waits for a result.
        tap(R.id.btn_sign_in)
    }

    /** The message dialog on screen, if any. */
    private fun shownMessage() = shownDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun aMemberSignsInThroughTheFormAndGoesHome() {
        AppRun.launch().onActivity { activity ->
            activity.openSignIn()
            activity.signIn("ana@elravia.test", "dance1234")

            AppRun.until { activity.at(R.id.homeFragment) }
            // A token is stored, and the user ID is 1 for this member.
            assertNotNull(store.get(UserRepositoryImpl.KEY_USER_TOKEN, String::class))
            assertEquals(1, store.get(UserRepositoryImpl.KEY_USER_ID, Int::class))
        }
    }

    @Test
    fun aMalformedEmailAndAnEmptyPasswordAreRefusedOnTheForm() {
        AppRun.launch().onActivity { activity ->
            activity.openSignIn()
            activity.signIn("ana@elravia", "")

            // Both fields are refused on one tap, so both errors show at once.
            assertEquals(activity.getString(R.string.sign_in_invalid_email), activity.error(R.id.email_layout))
            assertEquals(activity.getString(R.string.sign_in_invalid_password), activity.error(R.id.password_layout))
            // The typed text reads on the field's box over the dark screen; the button's label stays white.
            val box = ColorUtils.compositeColors(activity.findViewById<TextInputLayout>(R.id.email_layout).boxBackgroundColor, activity.getColor(R.color.black_pearl))
            // The box colour is composited over black_pearl because it may carry alpha; 4.5 is the
            // WCAG AA minimum contrast ratio for normal text.
            assertTrue(ColorUtils.calculateContrast(activity.findViewById<EditText>(R.id.et_sign_in_email).currentTextColor, box) >= 4.5)
            assertEquals(activity.getColor(R.color.white), activity.findViewById<TextView>(R.id.btn_sign_in).currentTextColor)
            assertTrue(activity.at(R.id.signInFragment))
            // No token is stored after the refused form.
            assertNull(store.get(UserRepositoryImpl.KEY_USER_TOKEN, String::class))
        }
    }

    @Test
    fun aResetRequestForAKnownEmailIsSentAndABadEmailIsRefused() {
        AppRun.launch().onActivity { activity ->
            activity.openSignIn()
            activity.tap(R.id.tv_sign_in_forgot_password)
            AppRun.until { activity.at(R.id.forgotPasswordFragment) }

            // An address without an at sign is refused on the form.
            activity.type(R.id.et_forgot_password_email, "ana.elravia.test")
            activity.tap(R.id.btn_reset_password)
            assertEquals(activity.getString(R.string.sign_in_invalid_email), activity.error(R.id.input_layout))

            activity.type(R.id.et_forgot_password_email, "ana@elravia.test")
            // Retyping clears the error before the next tap.
            assertNull(activity.error(R.id.input_layout))
            activity.tap(R.id.btn_reset_password)
            AppRun.until { shownMessage() == activity.getString(R.string.reset_password_successfully) }
            // The backend recorded exactly one reset request, for the valid address.
            assertEquals(listOf("ana@elravia.test"), Backend.resetRequests())

            // OK goes back to the sign-in form.
            shownDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppRun.until { activity.at(R.id.signInFragment) }
        }
    }

    @Test
    fun aMemberToldToChangeThePasswordSetsANewOneAndSignsInWithItThroughTheForm() {
        AppRun.launch().onActivity { activity ->
            activity.openSignIn()
            activity.signIn("ben@elravia.test", "temporary1")

            // The profile is refused until the password is changed; the dialog's OK opens the form.
            AppRun.until { shownMessage() == "Please choose a new password." }
            shownDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppRun.until { activity.at(R.id.createNewPasswordFragment) }

            activity.type(R.id.input_edit_text, "short")
            activity.tap(R.id.submit_button)
            // A five-letter password is refused on the form with invalid_password.
            assertEquals(activity.getString(R.string.invalid_password), activity.error(R.id.input_layout))

            activity.type(R.id.input_edit_text, "newsteps22")
            activity.tap(R.id.submit_button)
            AppRun.until { shownMessage() == activity.getString(R.string.create_new_password_success) }

            // OK returns to the sign-in form, whose Sign in still works with the new password.
            shownDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppRun.until { activity.at(R.id.signInFragment) }
            activity.signIn("ben@elravia.test", "newsteps22")
            AppRun.until { activity.at(R.id.homeFragment) }
            // The new session belongs to member 2.
            assertEquals(2, store.get(UserRepositoryImpl.KEY_USER_ID, Int::class))
        }
        runBlocking {
            val users = koin.get<UserRepository>()
            // After the activity scenario ends, the old password no longer signs in through the
            // repository.
            assertTrue(runCatching { users.signIn("ben@elravia.test", "temporary1") }.isFailure)
        }
    }

    @Test
    fun signingOutFromTheDrawerEndsTheSessionAndReturnsToOnboarding() {
        // The session is created through the repository before launch, so the app starts at home;
        // its token is kept for the check after sign-out.
        val token = runBlocking { koin.get<UserRepository>().signIn("ana@elravia.test", "dance1234") }.token
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.at(R.id.homeFragment) }
            // Triggers the drawer's sign-out item as if it were selected, without opening the
            // drawer.
            activity.bindingView.navigationView.menu.performIdentifierAction(R.id.drawer_sign_out_item, 0)

            AppRun.until { activity.at(R.id.onboardingFragment) }
            assertNull(store.get(UserRepositoryImpl.KEY_USER_TOKEN, String::class))
        }
        // A direct HTTP request with the old token checks that the backend ended the session, not
        // just that the stored token was removed.
        val profile = URL("http://127.0.0.1:${AppRun.PORT}/v1/users/1").openConnection() as HttpURLConnection
        profile.setRequestProperty("Authorization", "Bearer $token")
        // The signed-out token now gets 401 Unauthorized.
        assertEquals(401, profile.responseCode)
    }
}
