/*
 * Runs the payment step of sign-up. onViewCreated styles the price and terms views and attaches
 * the billing client to the fragment's lifecycle. It then asks the payment view model to fetch
 * store data and subscribes observer objects to the streams of the view model and of its billing
 * client. The remaining members override tab, button and exit-dialog hooks declared by the
 * supertypes.
 */
package com.elravia.elravia.presentation.signup.payment

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.elravia.elravia.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import signup.BaseSignUpFragment
import presentation.base.FullscreenFragment
import presentation.base.OfferListAdapter
import presentation.base.SignInExemptFragment
import app.signup.payment.AcknowledgedErrorObserver
import signuppayment.AlreadySubscribedObserver
import app.signup.payment.BillingPurchaseLauncher
import app.signup.payment.DialogErrorObserver
import app.signup.payment.DismissObserver
import app.signup.payment.ErrorObserver
import signuppayment.ExitDialogListener
import app.signup.payment.LoadingObserver
import app.signup.payment.NavigateOnboardingObserver
import app.signup.payment.PlansObserver
import signuppayment.SignUpClickListener
import app.signup.payment.SignUpPaymentViewModel
import app.signup.payment.SkuDetailsObserver
import app.signup.payment.SubscriptionDialogObserver
import app.glide.linkify
import com.elravia.elravia.common.viewBinding

class SignUpPaymentFragment :
    BaseSignUpFragment(R.layout.fragment_sign_up_payment),
    FullscreenFragment,
    OfferListAdapter,
    SignInExemptFragment {

    val bindingView by viewBinding(BindingFunction)

    /**
     * Resolved through Koin on first access; NONE skips locking, so it must only be read from one
     * thread, here the main thread.
     */
    val paymentViewModel: SignUpPaymentViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelResolver(this, null, null)
    )

    override fun showCollectAbandonedEmailDialog() {
        MaterialAlertDialogBuilder(requireContext(), R.style.CliAlertDialogTheme).apply {
            // Not cancelable, so the user must pick yes or no; "no" has a null listener and only
            // closes the dialog.
            setCancelable(false)
            setMessage(R.string.sign_up_payment_exit_message)
            setNegativeButton(R.string.label_no, null)
            // Only "yes" acts, passing this fragment to ExitDialogListener with code 0.
            setPositiveButton(R.string.label_yes, ExitDialogListener(this@SignUpPaymentFragment, 0))
        }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        // Makes the terms-of-service phrase a white clickable span routed to SignUpClickListener
        // with code 0.
        bindingView.tvSignUpPaymentTos.linkify(
            arrayOf(Pair(getString(R.string.sign_up_terms_of_service), SignUpClickListener(this, 0))),
            requireContext().getColor(R.color.white)
        )
        bindingView.tvSignUpPaymentAmountAfterTrial.apply {
            // OR keeps existing paint flags and adds strike-through, so the post-trial amount
            // appears crossed out.
            paintFlags = (paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
            // Selected state lets a TextView scroll when its ellipsize mode is marquee.
            isSelected = true
        }
        bindingView.tvSignUpPaymentSubsAmount.isSelected = true

        initClickListeners()
        // As a lifecycle observer the billing client follows this fragment's lifecycle events.
        lifecycle.addObserver(paymentViewModel.billingClient)
        paymentViewModel.fetchPlayStoreData()

        bindingView.tvSignUpPaymentStart.setOnClickListener(SignUpClickListener(this, 1))

        // Copied before the observers below are attached, so work they trigger sees the shared
        // view model's sign-up response.
        paymentViewModel.signUpResponse = viewModel.signUpResponse

        paymentViewModel.apply {
            observe(isLoading, LoadingObserver(this@SignUpPaymentFragment))
            observe(error, ErrorObserver(this@SignUpPaymentFragment))
            observe(billingFlowParams, BillingPurchaseLauncher(this, this@SignUpPaymentFragment))
            observe(accountAlreadyExists, SubscriptionDialogObserver(this@SignUpPaymentFragment))
            observe(alreadyAcknowledged, AcknowledgedErrorObserver(this@SignUpPaymentFragment, this))
            observe(signUpSuccess, NavigateOnboardingObserver(this@SignUpPaymentFragment))
            observe(alreadySubscribedSku, AlreadySubscribedObserver(this@SignUpPaymentFragment))
            billingClient.apply {
                // These observers watch the billing client's own streams; DismissObserver and
                // PlansObserver report to the payment view model, not the fragment.
                observe(dismissDialog, DismissObserver(paymentViewModel))
                observe(dialogError, DialogErrorObserver(this@SignUpPaymentFragment))
                observe(skuDetails, SkuDetailsObserver(paymentViewModel, this@SignUpPaymentFragment))
                observe(purchases, PlansObserver(paymentViewModel))
            }
        }
    }

    override val tabLayout: TabLayout
        get() = bindingView.tlDotIndicators

    override val selectedTabIndex: Int
        get() = 4

    override val primaryButton: TextView
        get() = bindingView.lSignUpHeader.tvSignUpHeaderBack

    override val secondaryButton: TextView
        get() = bindingView.lSignUpHeader.tvSignUpHeaderExit

    // The existing-email dialog was closed: the sign-up ends.
    fun onDialogDismissed() = exitToOnboarding()
}
