package com.elravia.elravia.presentation.signup.reactivate_payment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.elravia.elravia.R
import app.viewbindings.FragmentSolteRenBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import links.linkify
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.signup.payment.SignUpPaymentViewModel
import signup.BaseSignUpFragment
import signupflow.SignUpExitHost
import signupflow.SignUpHeaderHost
import signupflow.SignUpProgressHost
import viewbinding.viewBinding

class SolteRenFragment : BaseSignUpFragment(R.layout.fragment_reactivate_payment),
   SignUpHeaderHost, SignUpProgressHost, SignUpExitHost {
   val bindingView by viewBinding(FragmentSolteRenBinding::bind)
   val paymentViewModel: SignUpPaymentViewModel by viewModel()
   private val navArgs by navArgs<SolteRenFragmentArgs>()

   override fun getPrimaryButton(): TextView = bindingView.lSignUpHeader.tvSignUpHeaderBack
   override fun getTabLayout(): TabLayout = bindingView.tlDotIndicators
   override fun getSecondaryButton(): TextView = bindingView.lSignUpHeader.tvSignUpHeaderExit

   override fun showCollectAbandonedEmailDialog() {
      // The dialog can't be dismissed by tapping outside; "no" just closes it, and "yes" leaves
      // for sign-in.
      MaterialAlertDialogBuilder(requireContext(), R.style.CliAlertDialogTheme)
         .setCancelable(false)
         .setMessage(R.string.sign_up_payment_exit_message)
         .setNegativeButton(R.string.label_no, null)
         .setPositiveButton(R.string.label_yes) { _, _ ->
            findNavController().navigate(SolteRenFragmentDirections.toSignInFragment())
         }
         .show()
   }
   override fun getSelectedTabIndex(): Int = 4

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      super.setupTabs()

      bindingView.apply {
         tvSolteRenTos.linkify(
            arrayOf(
               Pair(
                  getString(R.string.sign_up_terms_of_service),
                  View.OnClickListener {
                     findNavController().navigate(
                        SolteRenFragmentDirections.toSignUpReactivateTermsOfService()
                     )
                  }
               )
            ),
            requireContext().getColor(R.color.white)
         )
         // The dot indicators are still set up, since the host uses them, but stay hidden on this
         // screen.
         tlDotIndicators.visibility = View.GONE
         // A TextView's marquee only scrolls while the view is selected or focused, so selecting
         // it lets a long price scroll.
         tvSolteRenSubsAmount.isSelected = true
         super.initClickListeners()
         // Let the billing client follow this fragment's lifecycle.
         lifecycle.addObserver(paymentViewModel.billingClient)
         tvSolteRenStart.setOnClickListener { paymentViewModel.startPurchase() }
      }
      paymentViewModel.run {
         // The reactivate token from the navigation arguments becomes the payment view model's
         // account id before any observer is registered.
         this.obfuscatedAccountId = navArgs.reactivateToken
         this.signUpResponse = viewModel.signUpResponse

         observe(isLoading()) {
            // The start button stays disabled while loading, so a second purchase can't start
            // during one in progress.
            bindingView.tvSolteRenStart.isEnabled = !it
         }

         observe(getError()) {
            showAlert(it)
         }

         observe(billingFlowParams) {
            // Launching the billing flow needs the hosting Activity, so it throws if the fragment
            // is detached.
            billingClient.launchBillingFlow(requireActivity(), it)
         }

         observe(purchaseSuccess) {
            showPurchaseSuccess()
         }

         observe(alreadyAcknowledged) {
            showAlreadySubscribed()
            retryAcknowledgePurchase()
         }

         observe(signUpSuccess) {
            findNavController()
               .navigate(SolteRenFragmentDirections.toReactivateOnBoardingFragment(it))
         }

         observe(alreadySubscribedSku) {
            findNavController()
               .navigate(SolteRenFragmentDirections.toReactivateAlreadySubscribedFragment(it))
         }

         // Billing client events.
         with(billingClient) {
            observe(purchases) {
               processPurchases(it)
            }

            observe(errors) {
               showAlert(it)
            }

            observe(skuDetails) {
               // The latest product details are kept on the view model, and their formatted price
               // is shown.
               selectedSkuDetails = it
               bindingView.tvSolteRenSubsAmount.text = it.price
            }

            observe(connectionState) {
               onBillingConnectionChanged(it)
            }
         }
      }
   }
}
