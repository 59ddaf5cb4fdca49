/*
 * Updates the stored card through a Stripe setup intent. A button click asks the view model for a
 * client secret, and clientSecretResult passes it to ConfirmSetupIntentAction together with the
 * view model. Results from the launcher go to PaymentResultHandler, and accessibilityResult goes
 * to PastDueCardSavedAction.
 */
package com.elravia.elravia.presentation.pastdue

import android.os.Bundle
import android.view.View
import presentation.base.BaseFragment
import presentation.base.MainViewModelOwner
import presentation.base.OfferListAdapter
import presentation.base.ViewModelOwner
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentPastdueBinding
import com.stripe.android.PaymentConfiguration
import com.stripe.android.payments.paymentlauncher.PaymentLauncher
import pastdue.PaymentResultHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import pastdue.ConfirmSetupIntentAction
import pastdue.PastDueCardSavedAction
import pastdue.PastDueViewModel
import app.tracks.FragmentClickListener
import com.elravia.elravia.common.viewBinding

class PastDueFragment : BaseFragment(R.layout.fragment_pastdue), ViewModelOwner, OfferListAdapter, MainViewModelOwner {
    override val viewModel: PastDueViewModel by viewModel()
    val bindingView: FragmentPastdueBinding by viewBinding(FragmentPastdueBinding::bind)
    /**
     * This is assigned only at the end of onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var paymentLauncher: PaymentLauncher

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup Views
        bindingView.root.setOnClickListener(FragmentClickListener(this@PastDueFragment))
        // The card is saved with a setup intent, whose client secret comes from the backend first.
        bindingView.btnPastDueUpdateCard.setOnClickListener { viewModel.requestStripeClientSecret() }

        // Setup Observables
        observe(viewModel.accessibilityResult, PastDueCardSavedAction(this))
        observe(viewModel.clientSecretResult, ConfirmSetupIntentAction(this, viewModel))

        // Setup Stripe
        paymentLauncher = PaymentLauncher.create(
            this,
            PaymentConfiguration.getInstance(requireContext()).publishableKey,
            callback = PaymentResultHandler(this)
        )
    }
}
