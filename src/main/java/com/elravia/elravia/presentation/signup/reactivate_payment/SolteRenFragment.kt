/*
 * A fullscreen sign-up step where a returning user restarts a paid subscription through Google
 * Play billing. The header back and exit buttons and the dot tab indicator are handed to the base
 * sign-up fragment, and an exit dialog sends the user to sign-in. In onViewCreated, the payment
 * view model first receives the reactivate token from the navigation arguments and the shared
 * sign-up response. Observers are then attached to the view model's and the billing client's
 * LiveData streams, and only after that is Play Store data requested.
 */
package com.elravia.elravia.presentation.signup.reactivate_payment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentReactivatePaymentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import app.glide.linkify
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signup.payment.SignUpPaymentViewModel
import signup.BaseSignUpFragment
import com.elravia.elravia.common.viewBinding
import presentation.base.FullscreenFragment
import presentation.base.OfferListAdapter
import presentation.base.SignInExemptFragment
import solteren.ReactivateAcknowledgedCallback
import solteren.ReactivateBillingCallback
import solteren.ReactivateContextDialogCallback
import solteren.ReactivateErrorCallback
import solteren.ReactivateErrorDialogCallback
import solteren.ReactivateListCallback
import solteren.ReactivateOnboardingCallback
import solteren.ReactivateRetryCallback
import solteren.ReactivateSkuDetailsCallback
import solteren.SolteRenFragmentArgs

class SolteRenFragment : BaseSignUpFragment(R.layout.fragment_reactivate_payment),
   FullscreenFragment, SignInExemptFragment, OfferListAdapter {
   val bindingView by viewBinding(FragmentReactivatePaymentBinding::bind)
   val paymentViewModel: SignUpPaymentViewModel by viewModel()
   private val navArgs by navArgs<SolteRenFragmentArgs>()

   override val primaryButton: TextView get() = bindingView.lSignUpHeader.tvSignUpHeaderBack
   override val tabLayout: TabLayout get() = bindingView.tlDotIndicators
   override val secondaryButton: TextView get() = bindingView.lSignUpHeader.tvSignUpHeaderExit

   /**
    * Non-cancelable, so the user must answer; "No" has a null listener and only dismisses, while
    * "Yes" leaves for the sign-in screen.
    */
   override fun showCollectAbandonedEmailDialog() {
      MaterialAlertDialogBuilder(requireContext(), R.style.CliAlertDialogTheme)
         .setCancelable(false)
         .setMessage(R.string.sign_up_payment_exit_message)
         .setNegativeButton(R.string.label_no, null)
         .setPositiveButton(R.string.label_yes) { _, _ ->
            findNavController().navigate(R.id.action_solteRenFragment_to_signInFragment)
         }
         .show()
   }
   /**
    * Fixed position 4 in the sign-up sequence, even though this screen hides the indicator below.
    */
   override val selectedTabIndex: Int get() = 4

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      super.setupTabs()

      bindingView.apply {
         // Makes the terms-of-service phrase clickable so it opens the terms screen, and passes
         // white as the colour.
         tvSolteRenTos.linkify(
            arrayOf(
               Pair(
                  getString(R.string.sign_up_terms_of_service),
                  View.OnClickListener {
                     findNavController().navigate(R.id.termsFragment)
                  }
               )
            ),
            requireContext().getColor(R.color.white)
         )
         tlDotIndicators.visibility = View.GONE
         tvSolteRenSubsAmount.isSelected = true
         super.initClickListeners()
         // Let the billing client follow this fragment's lifecycle.
         lifecycle.addObserver(paymentViewModel.billingClient)
         // Subscribes to whichever SKU the view model reports at the moment of the click.
         tvSolteRenStart.setOnClickListener { paymentViewModel.run { requestSubscribe(getProductSku()) } }
      }
      paymentViewModel.run {
         // Set before any observer or fetch runs, so later billing calls carry the token from the
         // navigation arguments.
         this.obfuscatedAccountId = navArgs.reactivateToken
         this.signUpResponse = viewModel.signUpResponse

         observe(isLoading) {
            // The start button stays disabled while loading, which blocks a second subscribe
            // request from the same tap sequence.
            bindingView.tvSolteRenStart.isEnabled = !it
         }

         observe(error, ReactivateErrorCallback(this@SolteRenFragment))

         observe(billingFlowParams, ReactivateBillingCallback(this, this@SolteRenFragment))

         observe(accountAlreadyExists, ReactivateContextDialogCallback(this@SolteRenFragment))

         observe(alreadyAcknowledged, ReactivateAcknowledgedCallback(this@SolteRenFragment, this))

         observe(signUpSuccess, ReactivateOnboardingCallback(this@SolteRenFragment))

         observe(alreadySubscribedSku) {
            // When the SKU is already subscribed, the current purchases are acknowledged; orEmpty
            // passes an empty list if none have loaded yet.
            acknowledgePurchase(billingClient.purchases.value.orEmpty())
         }

         // Billing client events.
         with(billingClient) {
            observe(purchases, ReactivateListCallback(paymentViewModel))

            observe(dialogError, ReactivateErrorDialogCallback(this@SolteRenFragment))

            observe(skuDetails, ReactivateSkuDetailsCallback(paymentViewModel, this@SolteRenFragment))

            observe(dismissDialog, ReactivateRetryCallback(paymentViewModel))
         }
         // Called last, after every observer is attached.
         fetchPlayStoreData()
      }
   }
}
