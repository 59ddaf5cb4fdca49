/*
 * Drives the Edit profile screen end to end under Robolectric against the stub backend, then
 * checks both the screen and the stub's stored account JSON. Each test signs a seeded member in
 * and reaches the form through openEditProfile, which hands the live activity to the test's block.
 * Results come from other threads and pagers scroll by frames, so until and tap move the main
 * looper's virtual clock forward instead of reading the screen at once. AppRun.backend runs before
 * every test and AppRun.stop after it. Accounts are read by numeric id, and the test reads them
 * again after each action it waits on.
 */
package com.elravia.elravia.presentation.dancer.profile.edit

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.elravia.elravia.R
import com.elravia.elravia.presentation.main.MainActivity
import com.google.android.material.textfield.TextInputLayout
import com.stripe.android.payments.paymentlauncher.PaymentResult
import com.stripe.android.view.CardInputWidget
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.Backend
import testing.AppRun
import testing.AppRun.shownDialog
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import java.time.Duration
import javax.imageio.ImageIO

/**
 * Edit profile, plan and billing, cancellation and downgrade, from the drawer's Profile and
 * its Edit profile link, against the members the stub seeds with each kind of plan.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class EditProfileTest {
    /**
     * Runs before every test here, so unlike InstructorDetailTest and ScheduleTest no test in this
     * class starts the stub itself.
     */
    @Before
    fun backend() {
        AppRun.backend()
    }

    /**
     * JUnit runs this after every test, whether it passed or failed.
     */
    @After
    fun stop() = AppRun.stop()

    /**
     * A null current destination, before the graph is set, gives false rather than throwing, so
     * this can be polled inside until from launch onward.
     */
    private fun MainActivity.at(destination: Int) = navController.currentDestination?.id == destination

    /** Work on other threads posts back to the main looper, and pagers scroll by frames, so the clock moves on. */
    private fun until(condition: () -> Boolean) = AppRun.until {
        // Each poll moves the virtual clock on by 50 ms and runs whatever is now due before it
        // reads the condition. Without this, posted results and delayed frames would never run,
        // and the condition could never turn true.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // The condition's value is the poll's answer; how often to retry is left to AppRun.until.
        condition()
    }

    /**
     * The click alone only queues work, so the clock is moved on 500 ms in one step. The tests
     * read field errors and dialogs right after tap and rely on this idle, but it does not wait
     * for work on other threads, so network results still need until.
     */
    private fun MainActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /**
     * Sets the text directly with no key events; the field's text watchers still see the change.
     */
    private fun MainActivity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * findViewById returns null for an id not in the current hierarchy, and reading its text then
     * throws a NullPointerException.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * isShown is true only if the view and every ancestor are VISIBLE and attached, so a hidden
     * panel's children count as not shown.
     */
    private fun MainActivity.shows(id: Int) = findViewById<View>(id).isShown

    /**
     * Looks through every dialog Robolectric recorded as shown, not only the latest. Only one
     * still showing whose android.R.id.message text equals message exactly will match; dialogs
     * without that view drop out through the null-safe calls.
     */
    private fun showsMessage(message: String) = ShadowDialog.getShownDialogs()
        .any { it.isShowing && it.findViewById<TextView>(android.R.id.message)?.text?.toString() == message }

    /** Signs in, then drawer, Profile, Edit profile, once the member's form and plan have loaded. */
    private fun openEditProfile(email: String, block: (MainActivity) -> Unit) {
        // Sign-in is set before launch, so the activity starts as the signed-in member and is
        // awaited on home.
        AppRun.signIn(email)
        AppRun.launch().onActivity { activity ->
            until { activity.at(R.id.homeFragment) }
            // Selects the drawer's Profile entry as a tap would, without opening the drawer.
            activity.bindingView.navigationView.menu.performIdentifierAction(R.id.profile_graph, 0)
            // The destination alone is not enough: the edit link must be inflated, or tap's
            // findViewById would return null.
            until { activity.at(R.id.profileFragment) && activity.findViewById<View>(R.id.tv_profile_edit_info) != null }
            activity.tap(R.id.tv_profile_edit_info)
            // The form loads once on its own and once for the profile it is opened from; typing before
            // both have answered would be overwritten by the later one.
            until { activity.at(R.id.editProfileFragment) && activity.shows(R.id.ll_edit_profile_form) &&
                AppRun.settled((AppRun.shown(activity) as EditProfileFragment).viewModel) }
            // The test's steps run inside onActivity and only after the form has settled. Checks
            // on the stub made after openEditProfile returns see what the block left behind.
            block(activity)
        }
    }

    /**
     * Used again after each action instead of being kept in a variable, so every check reads the
     * stub's account as it is at that point.
     */
    private fun account(id: Int) = Backend.account(id)

    @Test
    fun aNewNameAndEmailAreKeptOnceTheCurrentPasswordConfirmsThem() {
        // Signs in as the member whose account id is 1, the id every later read in this test uses.
        openEditProfile("ana@elravia.test") { activity ->
            assertEquals("anareyes", activity.text(R.id.et_edit_profile_username))
            assertEquals("Ana Reyes", activity.text(R.id.tv_edit_profile_name))

            // A mistyped email is caught on the screen; no password is asked.
            activity.type(R.id.et_edit_profile_email, "ana.new-at-elravia")
            activity.tap(R.id.btn_edit_profile_submit)
            // Compared with the string resource rather than literal text. A null error, when none
            // is set, fails the equality.
            assertEquals(activity.getString(R.string.sign_in_invalid_email),
                activity.findViewById<TextInputLayout>(R.id.til_edit_profile_email).error?.toString())
            assertTrue(shownDialog() == null)

            // Both fields hold valid values from here on, so submit gets past validation to the
            // password prompt.
            activity.type(R.id.et_edit_profile_username, "ana_dances")
            activity.type(R.id.et_edit_profile_email, "ana.new@elravia.test")
            activity.tap(R.id.btn_edit_profile_submit)
            // Answers the current-password prompt that submit opens once the fields pass
            // validation.
            AppRun.confirmPassword("not-her-password")
            // The stub refuses a wrong current password and keeps the old name.
            until { shownDialog()?.findViewById<TextView>(android.R.id.message)?.text?.contains("incorrect") == true }
            // The stub's name is still the old one, so nothing was saved before the password check
            // failed.
            assertEquals("anareyes", account(1).get("profile_name").asString)
            shownDialog()!!.dismiss()

            // No retyping: the form still holds the new name and email, so this second submit
            // sends them again with the right password.
            activity.tap(R.id.btn_edit_profile_submit)
            AppRun.confirmPassword("dance1234")
            until { activity.at(R.id.profileFragment) }
            // The profile's overview shows the new name.
            until { AppRun.texts(activity.findViewById<RecyclerView>(R.id.rv_profile_overview).getChildAt(0)).contains("ana_dances | Member since Jan 2023") }
        }
        // Checked after the activity block returns, against the stub's account rather than the
        // screen.
        assertEquals("ana_dances", account(1).get("profile_name").asString)
        assertEquals("ana.new@elravia.test", account(1).get("email").asString)
    }

    @Test
    fun anAvatarPickedFromTheGalleryIsUploaded() {
        // A 4 by 4 RGB PNG is written to a temp file and handed back as the gallery's pick; its
        // bytes are compared with what the stub serves at the end.
        val picked = File.createTempFile("gallery", ".png").apply { ImageIO.write(BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", this) }
        openEditProfile("ana@elravia.test") { activity ->
            val avatar = activity.findViewById<ImageView>(R.id.iv_edit_profile_avatar)
            // Kept by identity, so a new preview drawable can be told apart from the placeholder.
            val placeholder = avatar.drawable
            activity.tap(R.id.iv_edit_profile_avatar_action)
            // The avatar action opens a chooser dialog, and its library entry starts the gallery
            // pick.
            val library = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_pick_avatar_library)
            library.performClick()
            // Runs the click's posted work so that the pick intent has been started before it is
            // read.
            shadowOf(Looper.getMainLooper()).idle()
            // Takes and removes the next activity Robolectric recorded as started for result.
            val pick = shadowOf(activity).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_PICK, pick.action)
            // Delivers RESULT_OK with the temp file's file URI to the same request the pick was
            // started with, as the gallery would answer.
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
            // Robolectric's legacy graphics has no file-descriptor ImageDecoder on SDK 35, so the preview of the
            // copied image (ImageView.setImageURI) throws under test, after the pick has reached the form.
            var previewShown = false
            // A 30 s wall-clock deadline, in nanoseconds.
            val deadline = System.nanoTime() + 30_000_000_000
            // Each pass moves the looper 50 ms and then sleeps 20 ms of real time, so work on
            // other threads can post back. The loop ends on a new drawable, on the decoding throw,
            // or at the deadline, where it ends without failing and the enabled-submit wait
            // decides.
            while (!previewShown && System.nanoTime() < deadline) {
                try {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    previewShown = avatar.drawable !== placeholder
                } catch (decoding: NullPointerException) {
                    // The throw means the preview was attempted after the pick reached the form,
                    // which is all this loop waits for.
                    previewShown = true
                }
                Thread.sleep(20)
            }
            // Waiting for the button to be enabled keeps the tap from landing on a disabled
            // button.
            until { activity.findViewById<View>(R.id.btn_edit_profile_submit).isEnabled }

            activity.tap(R.id.btn_edit_profile_submit)
            AppRun.confirmPassword("dance1234")
            until { activity.at(R.id.profileFragment) }
        }
        // The multipart's file part became the member's avatar at the stub, whose address serves the picked picture.
        val avatar = account(1).get("avatar").asString
        // The stub's address is its base URL, then img/avatars/, the account id 1, and a generated
        // name after avatar_JPEG_.
        assertTrue(avatar.startsWith(Backend.baseUrl() + "img/avatars/1/avatar_JPEG_"))
        // Fetches the address from the stub's server and compares it byte for byte with the temp
        // file, so the upload carried the picture unchanged.
        assertArrayEquals(picked.readBytes(), URL(avatar).readBytes())
    }

    @Test
    fun theStripePlanShowsAsTheStubHoldsItAndACardStripeConfirmsIsKeptWithThePassword() {
        // Set once the stub hands out a setup intent, and read after the activity block.
        var secret = ""
        openEditProfile("ana@elravia.test") { activity ->
            until { activity.shows(R.id.tv_payment_info_plan) }
            // These are the stub's seeded subscription values for account 1 as the screen formats
            // them: the amount has two decimals, and the card shows brand, last four digits and
            // expiry month/year.
            assertEquals("Monthly", activity.text(R.id.tv_payment_info_plan))
            assertEquals("Active", activity.text(R.id.tv_payment_info_account_status))
            assertEquals("19.99", activity.text(R.id.tv_payment_info_next_billing_amount))
            assertEquals("Jan 1, 2026", activity.text(R.id.tv_payment_info_next_billing_date))
            assertEquals("Visa ending in 4242 (expires 12/2030)", activity.text(R.id.tv_payment_info_payment_method))
            // An active plan offers cancellation only; both the reactivate link and the banner
            // stay hidden.
            assertTrue(activity.shows(R.id.tv_payment_info_cancel_membership))
            assertFalse(activity.shows(R.id.tv_payment_info_reactivate_membership))
            assertFalse(activity.shows(R.id.ll_edit_profile_reactive_banner))

            activity.tap(R.id.tv_payment_info_edit_payment_method)
            // The widget's setters fill number, expiry and CVC as typing would.
            activity.findViewById<CardInputWidget>(R.id.ciw_payment_info_stripe_card).apply {
                setCardNumber("4242424242424242")
                setExpiryDate(12, 2030)
                setCvcCode("123")
            }
            activity.tap(R.id.tv_payment_info_save_payment_method)
            // The stub hands out a setup intent, and Stripe's confirmation screen is opened with it.
            until { account(1).getAsJsonArray("setup_intents").size() == 1 }
            // The stub keeps handed-out intents as an array of client-secret strings, and the only
            // one is taken.
            secret = account(1).getAsJsonArray("setup_intents")[0].asString
            // Stripe's screen is started only after the stub answers, so the test polls until an
            // activity for result is recorded.
            until { shadowOf(activity).peekNextStartedActivityForResult() != null }
            val stripe = shadowOf(activity).nextStartedActivityForResult.intent
            // Only the package prefix is checked, so any Stripe activity class passes.
            assertTrue(stripe.component!!.className.startsWith("com.stripe.android"))

            // Stripe's screen answers that the card is confirmed; the password is asked before the card is saved.
            AppRun.handStripesSetupIntents()
            // PaymentResult.Completed.toBundle builds the extras that Stripe's payment launcher
            // reads back as a completed confirmation.
            shadowOf(activity).receiveResult(stripe, Activity.RESULT_OK, Intent().putExtras(PaymentResult.Completed.toBundle()))
            AppRun.confirmPassword("dance1234")
            until { showsMessage(activity.getString(R.string.payment_info_update_stripe_card_successfully)) }
        }
        // The setup intent the stub handed her is now her card, and cannot be used again.
        assertEquals(secret.substringBefore("_secret_"),
            account(1).getAsJsonObject("profile").getAsJsonObject("card").get("stripe_card_id").asString)
        // The array is back to empty, so the stub dropped the intent when the card was saved.
        assertEquals(0, account(1).getAsJsonArray("setup_intents").size())
    }

    @Test
    fun aCancelledPlanShowsItsEndDateAndCanBeReactivated() {
        // Account 10 holds a cancelled annual plan.
        openEditProfile("eva@elravia.test") { activity ->
            until { activity.shows(R.id.tv_payment_info_plan) }
            assertEquals("Annual", activity.text(R.id.tv_payment_info_plan))
            assertEquals("Cancelled", activity.text(R.id.tv_payment_info_account_status))
            assertEquals("Mastercard ending in 5454 (expires 03/2028)", activity.text(R.id.tv_payment_info_payment_method))
            // The confirmation message is built around the plan's end date.
            assertEquals("Your membership ends on Mar 1, 2026.", activity.text(R.id.tv_edit_profile_cancel_confirmation_msg))
            assertTrue(activity.shows(R.id.ll_edit_profile_reactive_banner))
            assertTrue(activity.shows(R.id.tv_payment_info_reactivate_membership))
            assertFalse(activity.shows(R.id.tv_payment_info_cancel_membership))

            activity.tap(R.id.tv_payment_info_reactivate_membership)
            // Reactivation asks first, and the positive button confirms it.
            shownDialog()!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            until { showsMessage(activity.getString(R.string.reactivate_membership_success_dialog_description)) }
            // The status updates only after the plan reloads, so the test waits for Active rather
            // than reading it once.
            until { activity.text(R.id.tv_payment_info_account_status) == "Active" }
            assertFalse(activity.shows(R.id.ll_edit_profile_reactive_banner))
            assertTrue(activity.shows(R.id.tv_payment_info_cancel_membership))
        }
        // Reactivation shows at the stub as canceled_at being gone from the subscription.
        assertFalse(account(10).getAsJsonObject("profile").getAsJsonObject("subscription").has("canceled_at"))
    }

    @Test
    fun anAppStorePlanShowsTheStoreAsItsPaymentWithoutBillingOrCard() {
        openEditProfile("finn@elravia.test") { activity ->
            until { activity.shows(R.id.tv_payment_info_plan) }
            assertEquals("Monthly", activity.text(R.id.tv_payment_info_plan))
            assertEquals(activity.getString(R.string.payment_info_apple_payment_method), activity.text(R.id.tv_payment_info_payment_method))
            // A store plan hides the billing amount and the card section and shows a note about
            // the other payment route instead.
            assertFalse(activity.shows(R.id.ll_payment_info_next_billing_amount))
            assertFalse(activity.shows(R.id.ll_payment_info_stripe_card))
            assertTrue(activity.shows(R.id.tv_payment_info_non_stripe_note))
            // The App Store's downgrade flag offers the cancellation.
            assertTrue(activity.shows(R.id.tv_payment_info_cancel_membership))
        }
    }

    @Test
    fun aComplimentaryPlanHasNothingToPayOrCancel() {
        openEditProfile("gia@elravia.test") { activity ->
            until { activity.shows(R.id.tv_payment_info_plan) }
            assertEquals(activity.getString(R.string.payment_info_complimentary_plan_name), activity.text(R.id.tv_payment_info_plan))
            assertTrue(activity.shows(R.id.tv_payment_info_complimentary_plan))
            assertFalse(activity.shows(R.id.ll_payment_info_payment_method))
            assertFalse(activity.shows(R.id.ll_payment_info_billing))
            // No payment method, no billing and no cancel link: a complimentary plan shows only
            // its name and the complimentary label.
            assertFalse(activity.shows(R.id.tv_payment_info_cancel_membership))
        }
    }

    @Test
    fun acceptingTheDiscountAppliesTheCouponAtTheStub() {
        openEditProfile("ana@elravia.test") { activity ->
            until { activity.shows(R.id.tv_payment_info_cancel_membership) }
            // A web plan's cancel link leads to the cancellation flow; the last test shows the
            // downgrade-reason flow instead.
            activity.tap(R.id.tv_payment_info_cancel_membership)
            // Waits for both the destination and the inflated continue button before tapping.
            until { activity.at(R.id.cancellationFragment) && activity.findViewById<View>(R.id.btn_cancellation_confirmation_continue) != null }
            activity.tap(R.id.btn_cancellation_confirmation_continue)
            until { activity.findViewById<View>(R.id.tv_cancellation_reason_1)?.isShown == true }
            activity.tap(R.id.tv_cancellation_reason_1)
            activity.tap(R.id.tv_cancellation_continue_cancel)
            // "Not enough time" is offered the stub's shorter classes.
            until { activity.findViewById<View>(R.id.tv_cancellation_offer_title)?.isShown == true }
            assertEquals(activity.getString(R.string.cancellation_short_classes_offer_title), activity.text(R.id.tv_cancellation_offer_title))
            // Its three classes, as the stub curates them.
            assertEquals(3, activity.findViewById<RecyclerView>(R.id.rv_cancellation_offer).adapter?.itemCount)
            activity.tap(R.id.tv_cancellation_offer_continue)
            until { activity.findViewById<View>(R.id.btn_cancellation_discount)?.isShown == true }
            // Taking the discount ends at the coupon screen, not at the end of the cancellation.
            activity.tap(R.id.btn_cancellation_discount)
            until { activity.at(R.id.receiveCouponFragment) }
            assertTrue(activity.shows(R.id.tv_receive_coupon_title))
        }
        // The first coupon on the profile is the code the stub applied.
        assertEquals("FIFTY_PERCENT_OFF", account(1).getAsJsonObject("profile").getAsJsonArray("coupons")[0].asString)
        // No downgraded_at on the account, so accepting the offer did not downgrade it.
        assertFalse(account(1).has("downgraded_at"))
    }

    @Test
    fun continuingTheCancellationRecordsItWithItsReasonAndEndsThePlan() {
        openEditProfile("ana@elravia.test") { activity ->
            until { activity.shows(R.id.tv_payment_info_cancel_membership) }
            activity.tap(R.id.tv_payment_info_cancel_membership)
            until { activity.at(R.id.cancellationFragment) && activity.findViewById<View>(R.id.btn_cancellation_confirmation_continue) != null }
            activity.tap(R.id.btn_cancellation_confirmation_continue)
            until { activity.findViewById<View>(R.id.tv_cancellation_reason_5)?.isShown == true }
            // Reason 5 comes with a free-text detail field, filled in before continuing.
            activity.tap(R.id.tv_cancellation_reason_5)
            activity.type(R.id.et_cancellation_reason_detail, "The turns come too fast")
            activity.tap(R.id.tv_cancellation_continue_cancel)
            until { activity.findViewById<View>(R.id.tv_cancellation_offer_title)?.isShown == true }
            activity.tap(R.id.tv_cancellation_offer_continue)
            until { activity.findViewById<View>(R.id.tv_cancellation_discount_cancel)?.isShown == true }
            // Turning the discount down carries the cancellation through.
            activity.tap(R.id.tv_cancellation_discount_cancel)
            // Waits on the stub's record first, then on the pager reaching its fifth page, index
            // 4, where the done button is.
            until { account(1).getAsJsonObject("profile").has("downgrade_requests") }
            until { activity.findViewById<ViewPager2>(R.id.view_pager).currentItem == 4 }
            activity.tap(R.id.btn_cancellation_done)
            // Back on Edit profile, the web plan runs to the period's end and can be reactivated.
            until { activity.at(R.id.editProfileFragment) && activity.text(R.id.tv_payment_info_account_status) == "Cancelled" }
            // The end date shown is the end of the web plan's current period.
            assertEquals("Your membership ends on Jan 1, 2026.", activity.text(R.id.tv_edit_profile_cancel_confirmation_msg))
            assertTrue(activity.shows(R.id.ll_edit_profile_reactive_banner))
            assertTrue(activity.shows(R.id.tv_payment_info_reactivate_membership))
            assertFalse(activity.shows(R.id.tv_payment_info_cancel_membership))
        }
        val request = account(1).getAsJsonObject("profile").getAsJsonArray("downgrade_requests")[0].asJsonObject
        // Reason 5 is stored under the stub's reason text, with the typed detail beside it.
        assertEquals("Classes too hard", request.get("reason").asString)
        assertEquals("The turns come too fast", request.get("details").asString)
        // Cancelling sets both downgraded_at on the account and canceled_at on the subscription,
        // which the reactivation test later clears.
        assertTrue(account(1).has("downgraded_at"))
        assertTrue(account(1).getAsJsonObject("profile").getAsJsonObject("subscription").has("canceled_at"))
    }

    @Test
    fun aMemberOutsideTheDirectProgramIsAskedTheDowngradeReason() {
        // Account 13 is outside the direct program, so its cancel link opens the downgrade-reason
        // screen, not the cancellation flow.
        openEditProfile("hana@elravia.test") { activity ->
            until { activity.shows(R.id.tv_payment_info_cancel_membership) }
            activity.tap(R.id.tv_payment_info_cancel_membership)
            until { activity.at(R.id.downgradeReasonFragment) && activity.findViewById<View>(R.id.tv_downgrade_reason_2)?.isShown == true }
            activity.tap(R.id.tv_downgrade_reason_2)
            activity.tap(R.id.tv_downgrade_continue_cancel)
            until { activity.findViewById<View>(R.id.tv_downgrade_cancel_membership)?.isShown == true }
            activity.tap(R.id.tv_downgrade_cancel_membership)
            until { account(13).getAsJsonObject("profile").has("downgrade_requests") }
            // The flow ends on the pager's third page, index 2.
            until { activity.findViewById<ViewPager2>(R.id.vp_downgrade_reason).currentItem == 2 }
        }
        // In this flow reason 2 is recorded as the stub's reason text.
        assertEquals("Not enough time", account(13).getAsJsonObject("profile").getAsJsonArray("downgrade_requests")[0].asJsonObject.get("reason").asString)
    }
}
