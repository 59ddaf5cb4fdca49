/*
 * Hosts the cancellation flow as a pager of pages fed by CancellationAdapter, whose callbacks are
 * action objects that each receive this fragment. The fragment-scoped CancellationViewModel drives
 * the screen through three observed streams. It gets the claim id from the navigation arguments
 * once the view exists. That claim id is also formatted into a tracking event when the fragment is
 * destroyed, so the assignment in onViewCreated has to happen first.
 */
package com.elravia.elravia.presentation.dancer.cancellation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import presentation.base.BaseFragment
import presentation.base.ScreenTracking
import presentation.base.ViewModelHolder
import cancellation.CancellationAdapter
import cancellation.CancellationClickListener
import cancellation.CancellationFragmentArgs
import cancellation.CancellationReasonAction
import cancellation.CancellationViewModel
import cancellation.DowngradeAccount
import cancellation.ExitCancellationFlowAction
import cancellation.GoToNextPage
import cancellation.HideKeyboardAction
import cancellation.NavigateToAllCollectionsAction
import cancellation.NavigateToCollectionAction
import cancellation.NavigateToCoupon
import cancellation.OpenContactUs
import cancellation.OpenVideoDetail
import cancellation.SetCancellationDate
import cancellation.SetOffer
import cancellation.ViewModelLaunchAction
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentCancellationBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.profile.ProfileViewModel

class CancellationFragment :
    BaseFragment(R.layout.fragment_cancellation),
    ViewModelHolder, ScreenTracking {

    /**
     * Scoped to this fragment through Koin, unlike profileViewModel below, so its state lasts only
     * as long as this screen.
     */
    override val viewModel: CancellationViewModel by viewModel()

    // View model shared across the profile navigation graph
    val profileViewModel: ProfileViewModel by lazy {
        // Looks up the back stack entry of profile_graph, which throws if that graph is not on the
        // back stack; because the property is lazy, this runs on first access rather than at
        // construction.
        val viewModelStoreOwner = findNavController().getViewModelStoreOwner(R.id.profile_graph)
        getViewModel(ownerProducer = { viewModelStoreOwner })
    }

    val binding by viewBinding(FragmentCancellationBinding::bind)

    private val args: CancellationFragmentArgs by navArgs()

    /**
     * Assigned in onViewCreated; reading it before then throws because it is lateinit.
     */
    internal lateinit var adapter: CancellationAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = CancellationAdapter(
            onDismissClick = NavigateToAllCollectionsAction(this),
            onCollectionSelected = NavigateToCollectionAction(this),
            onCancellationReasonSelected = CancellationReasonAction(this),
            onExitFlow = ExitCancellationFlowAction(this),
            onContinueClick = GoToNextPage(this),
            onKeepDancingClick = HideKeyboardAction(this),
            onOfferClick = OpenContactUs(this),
            onVideoSelected = OpenVideoDetail(this),
            onDiscountClick = DowngradeAccount(this),
            onDiscountCancelClick = ViewModelLaunchAction(this),
        )

        binding.viewPager.adapter = adapter
        // Swiping is turned off, so pages change only when code moves the pager.
        binding.viewPager.isUserInputEnabled = false

        binding.ivCancellationClose.setOnClickListener(CancellationClickListener(this, 0))
        binding.viewPager.setOnClickListener(CancellationClickListener(this, 1))

        observe(viewModel.downgradeSuccess, SetCancellationDate(this))

        observe(viewModel.offerState, SetOffer(this))
        observe(viewModel.couponState, NavigateToCoupon(this))

        // Set after the observers are registered; onDestroy formats this value into its tracking
        // event.
        viewModel.claimId = args.cancellationType
    }

    override fun onDestroy() {
        mainViewModel.track("Cancellation: End %1\$s Cancellation Request".format(viewModel.claimId))
        super.onDestroy()
    }
}
