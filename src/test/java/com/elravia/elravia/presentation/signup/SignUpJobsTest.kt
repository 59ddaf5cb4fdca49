package com.elravia.elravia.presentation.signup

import android.app.Dialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.GridView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.repository.UserRepository
import com.elravia.elravia.R
import com.elravia.elravia.presentation.main.MainActivity
import com.elravia.elravia.presentation.pastdue.PastDueFragment
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.payments.paymentlauncher.PaymentResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import pastdue.PaymentResultHandler
import signup.BaseSignUpFragment
import stubs.SignupEndpoints
import testing.AppRun
import java.net.HttpURLConnection
import java.net.URL

/** Sign-up, the Play subscription, reactivation and past due, through the app against the stub backend. */
/** On a phone-sized screen, where each quiz step shows all its choices. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class SignUpJobsTest {

    @Before
    fun backend() {
        AppRun.backend()
    }

    @After
    fun stop() = AppRun.stop()

    private fun MainActivity.current(): Fragment =
        supportFragmentManager.findFragmentById(R.id.nav_host_container)!!.childFragmentManager.primaryNavigationFragment!!

    private fun MainActivity.click(id: Int) = current().requireView().findViewById<View>(id).performClick()

    private fun MainActivity.type(id: Int, text: String) = current().requireView().findViewById<EditText>(id).setText(text)

    private fun MainActivity.goTo(destination: Int) = AppRun.until { navController.currentDestination?.id == destination }

    private fun shownMessages(): List<String> = ShadowDialog.getShownDialogs().filter(Dialog::isShowing)
        .mapNotNull { it.findViewById<TextView>(android.R.id.message)?.text?.toString() }

    /** The stub answers 422 to an email that a member holds. */
    private fun emailTaken(email: String): Boolean {
        val connection = URL("http://127.0.0.1:${AppRun.PORT}/v1/users/email_check?email=$email").openConnection() as HttpURLConnection
        return connection.responseCode == 422
    }

    /** Onboarding's sign-up button, then level, goals and styles, each step's next leading on. */
    private fun MainActivity.answerQuiz() {
        goTo(R.id.onboardingFragment)
        findViewById<View>(R.id.btn_onboarding_sign_up).performClick()
        goTo(R.id.signUpLevelsFragment)
        val levels = current().requireView().findViewById<RecyclerView>(R.id.rv_sign_up_levels)
        AppRun.until { levels.childCount > 1 }
        levels.getChildAt(1).findViewById<View>(R.id.btn_sign_up_quiz_choice).performClick()
        click(R.id.tv_sign_up_footer_next)
        goTo(R.id.signUpGoalsFragment)
        val goals = current().requireView().findViewById<RecyclerView>(R.id.rv_sign_up_goals)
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
            val viewModel = (activity.current() as BaseSignUpFragment).viewModel
            val resources = activity.resources
            assertEquals(resources.getStringArray(R.array.sign_up_levels)[1], viewModel.selectedLevel.value)
            assertEquals(resources.getStringArray(R.array.sign_up_goals).take(2).toSet(), viewModel.selectedGoals.value)
            assertEquals(setOf(resources.getStringArray(R.array.sign_up_styles)[0]), viewModel.selectedStyles.value)

            activity.click(R.id.tv_sign_up_header_exit)
            activity.goTo(R.id.onboardingFragment)
            activity.findViewById<View>(R.id.btn_onboarding_sign_up).performClick()
            activity.goTo(R.id.signUpLevelsFragment)
        }
    }

    @Test
    fun aTakenEmailIsRefusedAndANewOneCreatesTheAccountThenBillingStaysUnpaid() {
        AppRun.launch().onActivity { activity ->
            activity.answerQuiz()
            activity.type(R.id.et_sign_up_account_email, "ana@elravia.test")
            activity.type(R.id.et_sign_up_account_confirm_email, "ana@elravia.test")
            activity.type(R.id.et_sign_up_account_password, "newdancer1")
            activity.click(R.id.tv_footer_secondary)
            AppRun.until { shownMessages().contains(activity.getString(R.string.sign_up_existing_email)) }
            assertEquals(0, SignupEndpoints.quizResponses.size)
            ShadowDialog.getShownDialogs().forEach(Dialog::dismiss)

            // The dialog's OK would leave; the member corrects the email instead.
            activity.type(R.id.et_sign_up_account_email, "zoe@elravia.test")
            activity.type(R.id.et_sign_up_account_confirm_email, "zoe@elravia.test")
            activity.click(R.id.tv_footer_secondary)
            activity.goTo(R.id.signUpPaymentFragment)
            assertTrue(emailTaken("zoe@elravia.test"))
            val quiz = SignupEndpoints.quizResponses.single()
            assertEquals("zoe@elravia.test", quiz.get("email").asString)
            assertEquals(activity.resources.getStringArray(R.array.sign_up_levels)[1], quiz.get("level").asString)

            // Play is not there: the plans screen says so, and starting the trial buys nothing.
            AppRun.until { shownMessages().contains(activity.getString(R.string.error_billing_unavailable)) }
            activity.click(R.id.tv_sign_up_payment_start)
            AppRun.until { true }
            assertEquals(R.id.signUpPaymentFragment, activity.navController.currentDestination?.id)
            assertTrue(SignupEndpoints.purchases.isEmpty())
        }
    }

    @Test
    fun reactivationRefusesWrongCredentialsAndTakesRightOnesToThePayment() {
        AppRun.launch().onActivity { activity ->
            activity.goTo(R.id.onboardingFragment)
            activity.navController.navigate(R.id.action_onboardingFragment_to_reactivateFragment)
            activity.goTo(R.id.reactivateFragment)
            activity.type(R.id.et_reactivate_email, "cleo@elravia.test")
            activity.type(R.id.et_reactivate_password, "not-her-password")
            activity.click(R.id.btn_reactivate)
            AppRun.until { shownMessages().contains("Invalid email or password.") }
            assertEquals(R.id.reactivateFragment, activity.navController.currentDestination?.id)
            ShadowDialog.getShownDialogs().forEach(Dialog::dismiss)

            activity.type(R.id.et_reactivate_password, "dance1234")
            activity.click(R.id.btn_reactivate)
            activity.goTo(R.id.solteRenFragment)
            assertTrue(SignupEndpoints.purchases.isEmpty())
        }
    }

    @Test
    fun pastDueShowsAndTheConfirmPasswordDialogRefusesAShortPassword() {
        runBlocking { GlobalContext.get().get<UserRepository>().signIn("dev@elravia.test", "dance1234") }
        AppRun.launch().onActivity { activity ->
            AppRun.until { activity.navController.currentDestination != null }
            if (activity.navController.currentDestination?.id != R.id.pastDueFragment) {
                activity.navController.navigate(R.id.pastDueFragment)
            }
            activity.goTo(R.id.pastDueFragment)
            assertTrue(AppRun.texts(activity.current().requireView()).contains(activity.getString(R.string.past_due_message)))

            // Stripe's answer that the card is saved, as its PaymentLauncher would give it.
            PaymentResultHandler(activity.current() as PastDueFragment)(PaymentResult.Completed)
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            AppRun.until { dialog.isShowing }
            dialog.findViewById<EditText>(R.id.et_password_confirmation)!!.setText("short")
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            AppRun.until { true }
            assertTrue(dialog.isShowing)
            assertEquals(
                activity.getString(R.string.sign_in_invalid_password),
                dialog.findViewById<TextInputLayout>(R.id.til_password_confirmation)!!.error
            )
        }
    }
}
