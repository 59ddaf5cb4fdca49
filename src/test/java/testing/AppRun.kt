package testing

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ActivityScenario
import app.repository.UserRepository
import com.elravia.elravia.BuildConfig
import com.elravia.elravia.R
import com.elravia.elravia.presentation.main.MainActivity
import com.stripe.android.Stripe
import com.stripe.android.core.exception.APIConnectionException
import com.stripe.android.core.networking.StripeNetworkClient
import com.stripe.android.core.networking.StripeRequest
import com.stripe.android.core.networking.StripeResponse
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.Backend
import java.io.File
import java.net.URI

/** The app as a member starts it: the stub backend on the port CLI_BASE_URL names, then MainActivity. */
object AppRun {
    /** CLI_BASE_URL's port (-Dcli.base.url), so that two checkouts can run their tests at once. */
    val PORT = URI(BuildConfig.CLI_BASE_URL).port

    fun backend() = Backend.start(PORT)

    /** Signs the member in through the stub, as the sign-in screen does, so that the app starts on home. */
    fun signIn(email: String = "ana@elravia.test") =
        runBlocking { GlobalContext.get().get<UserRepository>().signIn(email, "dance1234") }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java)

    /** The nav host's top fragment (dialog destinations included). */
    fun shown(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_container)
            ?.childFragmentManager?.fragments?.lastOrNull()

    /** The alert dialog now showing, if any. */
    fun shownDialog() = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }

    /** Types the current password into the confirmation dialog and confirms it; the dialog is handed back. */
    fun confirmPassword(password: String): AlertDialog {
        until { shownDialog()?.findViewById<EditText>(R.id.et_password_confirmation) != null }
        val dialog = shownDialog()!!
        dialog.findViewById<EditText>(R.id.et_password_confirmation)!!.setText(password)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Stripe's API is not reached from here: Stripe's client gets the API's answer to reading a setup intent
     * back (its id is in the address), handed to it where its network client would give it.
     */
    fun handStripesSetupIntents() {
        val stripe = GlobalContext.get().get<Stripe>()
        val repository = Stripe::class.java.getDeclaredField("stripeRepository").apply { isAccessible = true }.get(stripe)
        repository.javaClass.getDeclaredField("stripeNetworkClient").apply { isAccessible = true }.set(repository, object : StripeNetworkClient {
            override suspend fun executeRequest(request: StripeRequest): StripeResponse<String> {
                val url = Uri.parse(request.url)
                val intent = JSONObject().put("id", url.lastPathSegment).put("object", "setup_intent")
                    .put("client_secret", url.getQueryParameter("client_secret")).put("created", 0).put("livemode", false)
                    .put("status", "succeeded").put("usage", "off_session")
                return StripeResponse(200, intent.toString(), emptyMap())
            }

            override suspend fun executeRequestForFile(request: StripeRequest, outputFile: File): StripeResponse<File> =
                throw APIConnectionException()
        })
    }

    /** Each test's Application starts Koin again, so the last one's is stopped with the backend. */
    fun stop() {
        stopKoin()
        Backend.stop()
    }

    /** Runs the main looper until the condition holds: work on other threads posts back to it. */
    fun until(timeoutMs: Long = 30_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("Condition not met within $timeoutMs ms")
    }

    /** Whether the view model has nothing running, so no load still in flight can rewrite the screen. */
    fun settled(viewModel: ViewModel) = viewModel.viewModelScope.coroutineContext.job.children.none { it.isActive }

    /** The texts of the visible views under root, in layout order. */
    fun texts(root: View): List<String> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOfNotNull(root.text?.toString()?.takeIf { it.isNotBlank() })
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }
}
