/*
 * Robolectric tests that run the app against stub backend recorders and check what analytics it
 * sends. The first test goes from onboarding to sign-in, tries a refused email, then a valid one,
 * and opens a class. It then reads the tracking and Amplitude events that the backend recorded.
 * The second test passes conversion maps straight to the AppsFlyer listener and reads back what it
 * stored in preferences. The backend is prepared before each test and the run is stopped after it.
 */
package app.attribution

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.preferences.PreferenceStore
import com.elravia.elravia.R
import com.elravia.elravia.domain.model.AppsFlyerConversion
import com.elravia.elravia.presentation.CLIApplication
import com.elravia.elravia.presentation.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.Backend
import testing.AppRun
import java.time.Duration

/** What a member's visit reports: Amplitude's uploads, the backend's tracking endpoints, AppsFlyer's conversion. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    /**
     * Runs before each test, before any launch, so that the app's first calls reach the stub
     * backend.
     */
    @Before
    fun backend() {
        AppRun.backend()
    }

    @After
    fun stop() = AppRun.stop()

    /**
     * True only when the current destination has this id; false also while there is no destination
     * yet.
     */
    private fun MainActivity.at(destination: Int) = navController.currentDestination?.id == destination

    /** Buttons run through a 400 ms debouncer, so the clock is moved past it. */
    private fun MainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        // idleFor moves Robolectric's main-looper clock ahead by 500 ms and runs the tasks that
        // fall due, so the debounced click actually fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    private fun MainActivity.signIn(email: String) {
        findViewById<EditText>(R.id.et_sign_in_email).setText(email)
        // The password is always the same; only the email changes between calls.
        findViewById<EditText>(R.id.et_sign_in_password).setText("dance1234")
        tap(R.id.btn_sign_in)
    }

    /**
     * Keeps the backend tracking events whose event is "ds" and maps each to its model_name, such
     * as GcLogInEngagement.
     */
    private fun ds() = Backend.trackingEvents().filter { it["event"].asString == "ds" }.map { it["model_name"].asString }

    @Test
    fun signingInAndOpeningAClassReachAmplitudeAndTheTrackingEndpoints() {
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.at(R.id.onboardingFragment) }
            activity.tap(R.id.btn_onboarding_sign_in)
            AppRun.until { activity.at(R.id.signInFragment) }
            // A mistyped email is refused on the form: no sign-in runs and nothing is tracked.
            activity.signIn("ana@elravia")
            // The email has no domain suffix, so the form's own check fails and the email field
            // shows exactly the invalid-email string.
            assertEquals(activity.getString(R.string.sign_in_invalid_email),
                activity.findViewById<TextInputLayout>(R.id.email_layout).error)
            assertTrue(Backend.trackingEvents().isEmpty())

            activity.signIn("ana@elravia.test")
            AppRun.until { activity.at(R.id.homeFragment) }
            val latest = activity.findViewById<RecyclerView>(R.id.rv_home_latest_videos)
            // Rows arrive asynchronously; waiting for a child keeps getChildAt(0) from returning
            // null.
            AppRun.until { latest.childCount > 0 }
            latest.getChildAt(0).performClick()
            AppRun.until { activity.at(R.id.classDetailContainerFragment) }

            // The backend's tracking endpoints: AppsFlyer's id after sign-in, each engagement under its own name.
            AppRun.until { ds().containsAll(listOf("GcLogInEngagement", "GcViewVideoDetailsEngagement")) }
            // single fails if the AppsFlyer event was recorded never or more than once.
            val appsFlyer = Backend.trackingEvents().single { it["event"].asString == "appsflyer" }
            assertEquals(CLIApplication.APPS_FLYER_UID, appsFlyer["appsflyer_id"].asString)
            // Each recorded event must carry member_id 1, the same member that Amplitude's
            // identify reports as user_id "1" below.
            assertTrue(Backend.trackingEvents().all { it["member_id"].asInt == 1 })

            // Amplitude uploads what it holds once its upload period (30 s) has passed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
            // This is a lambda, so each check in until reads the recorded events again.
            val types = { Backend.amplitudeEvents().map { it["event_type"].asString } }
            AppRun.until { types().containsAll(listOf("\$identify", "Log in", "View video details")) }
            val identify = Backend.amplitudeEvents().first { it["event_type"].asString == "\$identify" }
            assertEquals("1", identify["user_id"].asString)
            // Amplitude's identify nests user properties under $set; Email and Level come from the
            // signed-in account.
            val set = identify.getAsJsonObject("user_properties").getAsJsonObject("\$set")
            assertEquals("ana@elravia.test", set["Email"].asString)
            assertEquals("Intermediate", set["Level"].asString)
            val details = Backend.amplitudeEvents().first { it["event_type"].asString == "View video details" }
            assertEquals("Stretch for Dancers", details.getAsJsonObject("event_properties")["title"].asString)
        }
    }

    @Test
    fun theConversionAppsFlyerHandsInIsKeptWithOrganicForAnyOtherStatus() {
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.at(R.id.onboardingFragment) }
            // The listener CLIApplication gives AppsFlyer; the SDK is one per JVM and keeps the first test's, so
            // this run's is made for this run's Application.
            val listener = AttributionConversionListener(activity.application as CLIApplication)
            // Reads the conversion stored under KEY_APPSFLYER_DATA and decodes it; the !! fails
            // the test when nothing was stored.
            val kept = {
                val text = GlobalContext.get().get<PreferenceStore>().get("KEY_APPSFLYER_DATA", String::class)!!
                Json.decodeFromString(AppsFlyerConversion.serializer(), text)
            }

            // A Non-organic status keeps the map's values, and is_first_launch true is stored as
            // the string "true".
            listener.onConversionDataSuccess(mutableMapOf(
                "af_status" to "Non-organic", "is_first_launch" to true, "media_source" to "tiktok", "campaign" to "spring"))
            assertEquals(AppsFlyerConversion("Non-organic", "true", "tiktok", "spring"), kept())

            // Any other status stores a blank first-launch value and Organic for both source and
            // campaign, even though a media_source is given.
            listener.onConversionDataSuccess(mutableMapOf("af_status" to "organic", "media_source" to "tiktok"))
            assertEquals(AppsFlyerConversion("organic", "", "Organic", "Organic"), kept())
        }
    }
}
