/*
 * Runs, through MainActivity under Robolectric, the sign-up quiz and account form, Google Play
 * subscription purchases, reactivation of a cancelled member and the past-due card update. These
 * run against a backend set up before each test, whose records SignupEndpoints exposes. The plans
 * screen shows the billing-unavailable dialog. Play's answers are injected by calling
 * onPurchasesUpdated on the app's BillingClientLifecycle, taken from Koin, with hand-built
 * purchase JSON. Stripe's confirmation is answered by returning a PaymentResult as the result of
 * the activity the app starts. Helpers find views inside the current destination's fragment, wait
 * for destinations, and read messages from every showing dialog.
 */
package com.elravia.elravia.presentation.signup

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.elravia.elravia.R
import com.elravia.elravia.presentation.billing.BillingClientLifecycle
import com.elravia.elravia.presentation.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.view.CardInputWidget
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import signup.BaseSignUpFragment
import stubs.SignupEndpoints
import testing.AppRun
import testing.AppRun.shownDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Sign-up, the Play subscription, reactivation and past due, through the app against the stub backend. */
/** On a phone-sized screen, where each quiz step shows all its choices. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignUpJobsTest {

    /**
     * Each test starts from a freshly set-up backend.
     */
    @Before
    fun backend() {
        AppRun.backend()
    }

    @After
    fun stop() = AppRun.stop()

    /**
     * The nav host's primary navigation fragment is the destination on top; each !! fails the test
     * if the host or that fragment is missing.
     */
    private fun MainActivity.current(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * The ID is looked up only within the view of the page on top.
     */
    private fun MainActivity.click(id: Int) = current().requireView().findViewById<View>(id).performClick()

    private fun MainActivity.type(id: Int, text: String) = current().requireView().findViewById<EditText>(id).setText(text)

    /**
     * Only waits until the nav controller reaches the destination; it does not navigate.
     */
    private fun MainActivity.goTo(destination: Int) = AppRun.until { navController.currentDestination?.id == destination }

    /** Buttons behind a 400 ms debouncer need the clock moved past it. */
    private fun MainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        // 500 ms passes the 400 ms debounce by 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Onboarding's sign-in button, then the form as a member fills it in. */
    private fun MainActivity.signIn(email: String, password: String) {
        goTo(R.id.onboardingFragment)
        tap(R.id.btn_onboarding_sign_in)
        goTo(R.id.signInFragment)
        findViewById<EditText>(R.id.et_sign_in_email).setText(email)
        findViewById<EditText>(R.id.et_sign_in_password).setText(password)
        tap(R.id.btn_sign_in)
    }

    /** Waits for the message, then taps the dialog's positive button. */
    private fun confirm(message: String) {
        // Matches the message on any showing dialog, then taps the positive button of the dialog
        // that shownDialog() returns, which the test takes to be the same one.
        AppRun.until { shownMessages().contains(message) }
        shownDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Dismisses every shown dialog without pressing a button, so no button's click handler runs.
     */
    private fun dismissDialogs() = ShadowDialog.getShownDialogs().forEach(Dialog::dismiss)

    /** Play's purchase as its purchases listener gets it (Play's JSON and signature). */
    private fun playPurchase(sku: String, token: String, accountId: String? = null) = Purchase(
        JSONObject().put("orderId", "GPA.$token").put("packageName", "com.elravia.elravia").put("productId", sku)
            .put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0).put("purchaseToken", token)
            .put("acknowledged", false).put("autoRenewing", true).put("obfuscatedAccountId", accountId ?: "").toString(),
        "signature"
    )

    /** Play answers through the purchases listener of the app's BillingClientLifecycle. */
    private fun playAnswers(code: Int, vararg purchases: Purchase) = GlobalContext.get().get<BillingClientLifecycle>()
        .onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(code).build(), purchases.toMutableList())

    /**
     * Dialogs no longer showing are left out, and dialogs without a message view add nothing.
     */
    private fun shownMessages(): List<String> = ShadowDialog.getShownDialogs().filter(Dialog::isShowing)
        .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }

    /** The stub answers 422 to an email that a member holds. */
    private fun emailTaken(email: String): Boolean {
        val connection = URL("http://127.0.0.1:${AppRun.PORT}/v1/users/email_check?email=$email").openConnection() as HttpURLConnection
        // 422 means the email now belongs to a member; any other code gives false.
        return connection.responseCode == 422
    }

    /** The product the stub lists (seed.json's play_store_products). */
    private val plan = "elravia_annual_free_trial"

    /** Onboarding's sign-up button, then level, goals and styles, each step's next leading on. */
    private fun MainActivity.answerQuiz() {
        goTo(R.id.onboardingFragment)
        findViewById<View>(R.id.btn_onboarding_sign_up).performClick()
        goTo(R.id.signUpLevelsFragment)
        val levels = current().requireView().findViewById<RecyclerView>(R.id.rv_sign_up_levels)
        // More than one child is needed because the second level, at index 1, is chosen.
        AppRun.until { levels.childCount > 1 }
        // Levels take index 1, goals 0 and 1, and styles 0; the quiz test checks these exact
        // answers.
        levels.getChildAt(1).findViewById<View>(R.id.btn_sign_up_quiz_choice).performClick()
        click(R.id.tv_sign_up_footer_next)
        goTo(R.id.signUpGoalsFragment)
        val goals = current().requireView().findViewById<RecyclerView>(R.id.rv_sign_up_goals)
        // Two goals are picked, so both rows must be laid out.
        AppRun.until { goals.childCount > 1 }
        goals.getChildAt(0).findViewById<View>(R.id.btn_sign_up_quiz_choice).performClick()
        goals.getChildAt(1).findViewById<View>(R.id.btn_sign_up_quiz_choice).performClick()
        click(R.id.tv_sign_up_footer_next)
        goTo(R.id.signUpStylesFragment)
        val styles = current().requireView().findViewById<GridView>(R.id.gv_sign_up_styles)
        AppRun.until { styles.childCount > 0 }
        styles.getChildAt(0).performClick()
        click(R.id.tv_sign_up_footer_next)
        goTo(R.id.signUpAccountFragment)
    }

    @Test
    fun theQuizKeepsEachStepsAnswersAndExitLeavesForOnboardingToStartAgain() {
        AppRun.launch().onActivity { activity ->
            activity.answerQuiz()
            // The account step's view model still holds what the three earlier steps chose.
            val viewModel = (activity.current() as BaseSignUpFragment).viewModel
            val resources = activity.resources
            assertEquals(resources.getStringArray(R.array.sign_up_levels)[1], viewModel.selectedLevel.value)
            // Goals compare as a set, so the order they were tapped in does not matter.
            assertEquals(resources.getStringArray(R.array.sign_up_goals).take(2).toSet(), viewModel.selectedGoals.value)
            assertEquals(setOf(resources.getStringArray(R.array.sign_up_styles)[0]), viewModel.selectedStyles.value)

            // Exit leaves for onboarding, and starting sign-up again opens the levels step first.
            activity.click(R.id.tv_sign_up_header_exit)
            activity.goTo(R.id.onboardingFragment)
            activity.findViewById<View>(R.id.btn_onboarding_sign_up).performClick()
            activity.goTo(R.id.signUpLevelsFragment)
        }
    }

    /** The quiz, then the account of a new member, which opens the plans. */
    private fun MainActivity.signUp(email: String) {
        answerQuiz()
        type(R.id.et_sign_up_account_email, email)
        type(R.id.et_sign_up_account_confirm_email, email)
        type(R.id.et_sign_up_account_password, "newdancer1")
        // The secondary footer action submits the account, and the plans screen follows.
        click(R.id.tv_footer_secondary)
        goTo(R.id.signUpPaymentFragment)
    }

    @Test
    fun aTakenEmailIsRefusedAndANewOneCreatesTheAccountThenBillingStaysUnpaid() {
        AppRun.launch().onActivity { activity ->
            activity.answerQuiz()
            activity.type(R.id.et_sign_up_account_email, "ana@elravia.test")
            activity.type(R.id.et_sign_up_account_confirm_email, "ana@elravia.test")
            activity.type(R.id.et_sign_up_account_password, "newdancer1")
            activity.click(R.id.tv_footer_secondary)
            // The taken email is refused before any quiz answers reach the backend, as the next
            // assertion checks.
            AppRun.until { shownMessages().contains(activity.getString(R.string.sign_up_existing_email)) }
            assertEquals(0, SignupEndpoints.quizResponses.size)
            dismissDialogs()

            // The dialog's OK would leave; the member corrects the email instead.
            activity.type(R.id.et_sign_up_account_email, "zoe@elravia.test")
            activity.type(R.id.et_sign_up_account_confirm_email, "zoe@elravia.test")
            activity.click(R.id.tv_footer_secondary)
            activity.goTo(R.id.signUpPaymentFragment)
            // The email check now answers 422, which shows the account was created.
            assertTrue(emailTaken("zoe@elravia.test"))
            // single() fails unless exactly one quiz response was sent, the one for the corrected
            // email.
            val quiz = SignupEndpoints.quizResponses.single()
            assertEquals("zoe@elravia.test", quiz.get("email").asString)
            assertEquals(activity.resources.getStringArray(R.array.sign_up_levels)[1], quiz.get("level").asString)

            // Play is not there: the plans screen says so, and starting the trial buys nothing.
            AppRun.until { shownMessages().contains(activity.getString(R.string.error_billing_unavailable)) }
            dismissDialogs()
            activity.click(R.id.tv_sign_up_payment_start)
            AppRun.until { true }
            // Play's sheet, had it opened, closed without a purchase.
            playAnswers(BillingResponseCode.USER_CANCELED)
            AppRun.until { true }
            assertEquals(R.id.signUpPaymentFragment, activity.navController.currentDestination?.id)
            // No purchase was recorded, and full access stays false.
            assertTrue(SignupEndpoints.purchases.isEmpty())
            assertFalse(SignupEndpoints.member("zoe@elravia.test")!!.get("full_access").asBoolean)
        }
    }

    @Test
    fun aPlayPurchaseOfTheListedPlanIsVerifiedThenCongratsLeadsToOnboarding() {
        AppRun.launch().onActivity { activity ->
            activity.signUp("zoe@elravia.test")
            AppRun.until { shownMessages().contains(activity.getString(R.string.error_billing_unavailable)) }
            dismissDialogs()

            // Only a purchase of the plan the stub lists is taken up.
            playAnswers(BillingResponseCode.OK, playPurchase("elravia_monthly", "play-token-other"))
            AppRun.until { true }
            assertTrue(SignupEndpoints.purchases.isEmpty())

            playAnswers(BillingResponseCode.OK, playPurchase(plan, "play-token-zoe"))
            // A purchase of the listed plan moves on to the congrats step.
            activity.goTo(R.id.signUpCongratsFragment)
            val zoe = SignupEndpoints.member("zoe@elravia.test")!!
            assertTrue(zoe.get("full_access").asBoolean)
            // getValue throws if no purchase was recorded under this token.
            val purchase = SignupEndpoints.purchases.getValue("play-token-zoe")
            assertEquals(plan, purchase.get("sku").asString)
            // The purchase is attributed to the new member's ID.
            assertEquals(zoe.get("id"), purchase.get("member_id"))
            assertTrue(AppRun.texts(activity.current().requireView()).contains(activity.getString(R.string.sign_up_congrats_start_dancing)))

            // Onboarding finds the new member's session and goes on home; her profile shows the month she joined.
            activity.click(R.id.tv_sign_up_congrats_start_dancing)
            activity.goTo(R.id.homeFragment)
            activity.bindingView.navigationView.menu.performIdentifierAction(R.id.profile_graph, 0)
            // MMM yyyy in Locale.US gives an English three-letter month and a four-digit year, so
            // the expected text does not depend on the JVM's default locale.
            val joined = "Member since " + YearMonth.now().format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.US))
            // Only the first row of the profile overview is searched for the text.
            AppRun.until { activity.findViewById<RecyclerView>(R.id.rv_profile_overview)?.getChildAt(0)?.let(AppRun::texts)?.contains(joined) == true }
        }
    }

    @Test
    fun aPendingPurchaseWaitsForPaymentAndAnAcknowledgedOneIsNotUsedAgain() {
        AppRun.launch().onActivity { activity ->
            activity.signUp("zoe@elravia.test")
            AppRun.until { shownMessages().contains(activity.getString(R.string.error_billing_unavailable)) }
            dismissDialogs()

            // The JSON is copied from a normal purchase with only purchaseState changed to 4, the
            // case this test treats as pending.
            val pending = JSONObject(playPurchase(plan, "play-token-pending").originalJson).put("purchaseState", 4)
            playAnswers(BillingResponseCode.OK, Purchase(pending.toString(), "signature"))
            AppRun.until { true }
            // Nothing is recorded while the purchase waits for payment.
            assertTrue(SignupEndpoints.purchases.isEmpty())

            // The same purchase, marked acknowledged, must not be used again.
            val acknowledged = JSONObject(playPurchase(plan, "play-token-used").originalJson).put("acknowledged", true)
            playAnswers(BillingResponseCode.OK, Purchase(acknowledged.toString(), "signature"))
            // The app refuses it with the already-acknowledged message, stays on the plans screen
            // and records no purchase.
            confirm(activity.getString(R.string.error_purchase_is_already_acknowledged))
            assertEquals(R.id.signUpPaymentFragment, activity.navController.currentDestination?.id)
            assertTrue(SignupEndpoints.purchases.isEmpty())
            assertFalse(SignupEndpoints.member("zoe@elravia.test")!!.get("full_access").asBoolean)
        }
    }

    @Test
    fun aCancelledMemberReactivatesFromTheSignInDialogAndPlaysPurchaseRenewsTheMembership() {
        AppRun.launch().onActivity { activity ->
            activity.signIn("cleo@elravia.test", "not-her-password")
            AppRun.until { shownMessages().contains("Invalid email or password.") }
            dismissDialogs()
            activity.findViewById<EditText>(R.id.et_sign_in_password).setText("dance1234")
            activity.tap(R.id.btn_sign_in)
            AppRun.until { shownMessages().contains("Your membership has been cancelled.") }
            // The positive button carries the reactivate label rather than OK.
            assertEquals(activity.getString(R.string.label_reactivate), shownDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).text)
            // Reactivate takes the credentials typed at sign-in through the reactivation step.
            shownDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            activity.goTo(R.id.solteRenFragment)
            // The reactivation step receives the restore token as its reactivateToken navigation
            // argument.
            val restoreToken = activity.navController.currentBackStackEntry!!.arguments!!.getString("reactivateToken")!!
            // The backend maps that token to member 3.
            assertEquals(3, SignupEndpoints.restoreTokenOwner(restoreToken))
            assertTrue(SignupEndpoints.purchases.isEmpty())

            // Play's answer to the reactivation purchase, made out to the restore token.
            AppRun.until { shownMessages().contains(activity.getString(R.string.error_billing_unavailable)) }
            dismissDialogs()
            playAnswers(BillingResponseCode.OK, playPurchase(plan, "play-token-cleo", restoreToken))
            activity.goTo(R.id.signUpCongratsFragment)
            // The purchase counts for member 3, and the next assertion checks that the cancelled
            // flag is gone from the member record.
            assertEquals(3, SignupEndpoints.purchases.getValue("play-token-cleo").get("member_id").asInt)
            assertFalse(SignupEndpoints.member("cleo@elravia.test")!!.has("is_cancelled"))
        }
    }

    /** The card typed in, Update card, then Stripe's confirmation screen answering (by default: the card is saved). */
    private fun MainActivity.saveCard(result: PaymentResult = PaymentResult.Completed) {
        val card = findViewById<CardInputWidget>(R.id.card_input)
        card.setCardNumber("4242424242424242")
        card.setExpiryDate(12, 2034)
        card.setCvcCode("123")
        // Update card starts Stripe's confirmation as an activity for result, and the wait below
        // catches its launch.
        findViewById<View>(R.id.btn_past_due_update_card).performClick()
        AppRun.until { shadowOf(this).peekNextStartedActivityForResult() != null }
        val confirmation = shadowOf(this).nextStartedActivityForResult
        // The result comes back with the PaymentResult's bundle as extras.
        shadowOf(this).receiveResult(confirmation.intent, Activity.RESULT_OK, Intent().putExtras(result.toBundle()))
    }

    @Test
    fun aPastDueMemberSavesACardWithTheRightPasswordAndRegainsAccess() {
        AppRun.launch().onActivity { activity ->
            activity.signIn("dev@elravia.test", "dance1234")
            confirm(activity.getString(R.string.past_due_message))
            activity.goTo(R.id.pastDueFragment)
            // Called once the past-due screen shows and before the card is saved; the
            // declined-card test does without it.
            AppRun.handStripesSetupIntents()

            activity.saveCard()
            // A short password is refused in the dialog; a wrong one by the stub.
            val dialog = AppRun.confirmPassword("short")
            assertTrue(dialog.isShowing)
            assertEquals(
                activity.getString(R.string.sign_in_invalid_password),
                dialog.findViewById<TextInputLayout>(R.id.til_password_confirmation)!!.error
            )
            dialog.findViewById<EditText>(R.id.et_password_confirmation)!!.setText("not-his-password")
            // A wrong password of valid length reaches the backend, which refuses it.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppRun.until { shownMessages().contains("Your current password is incorrect.") }
            // The member is still delinquent after the refused attempt.
            assertTrue(SignupEndpoints.member("dev@elravia.test")!!.has("subscription_delinquent"))
            dismissDialogs()

            // A second card save, this time confirmed with the right password.
            activity.saveCard()
            AppRun.confirmPassword("dance1234")
            confirm(activity.getString(R.string.payment_info_update_stripe_card_successfully))
            // The delinquent flag is cleared, and the app then returns to the sign-in form.
            assertFalse(SignupEndpoints.member("dev@elravia.test")!!.has("subscription_delinquent"))
            activity.goTo(R.id.signInFragment)
        }
    }

    @Test
    fun aCardStripeDeclinesShowsStripesMessageAndAsksNoPassword() {
        AppRun.launch().onActivity { activity ->
            activity.signIn("dev@elravia.test", "dance1234")
            confirm(activity.getString(R.string.past_due_message))
            activity.goTo(R.id.pastDueFragment)

            activity.saveCard(PaymentResult.Failed(IllegalStateException("Your card was declined.")))
            // Stripe's failure message is shown as the app's dialog message.
            AppRun.until { shownMessages().contains("Your card was declined.") }
            // No dialog with a password field was ever among the shown dialogs.
            assertTrue(ShadowDialog.getShownDialogs().none { it.findViewById<View>(R.id.et_password_confirmation) != null })
            assertTrue(SignupEndpoints.member("dev@elravia.test")!!.has("subscription_delinquent"))
        }
    }
}
