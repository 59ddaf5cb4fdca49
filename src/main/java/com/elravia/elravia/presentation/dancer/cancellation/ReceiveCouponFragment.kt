/*
 * Shows the coupon confirmation screen, whose only wired behaviour is a click listener on the done
 * button built from this fragment. It satisfies ViewModelHolder with the DefaultViewModel object
 * rather than creating a view model of its own.
 */
package com.elravia.elravia.presentation.dancer.cancellation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import presentation.base.BaseFragment
import presentation.base.BaseViewModel
import presentation.base.DefaultViewModel
import presentation.base.ScreenTracking
import presentation.base.ViewModelHolder
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentReceiveCouponBinding
import app.tracks.FragmentClickListener
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.profile.ProfileViewModel

class ReceiveCouponFragment :
    BaseFragment(R.layout.fragment_receive_coupon),
    ViewModelHolder, ScreenTracking {

    override val viewModel: BaseViewModel
        get() = sharedViewModel

    private val sharedViewModel: BaseViewModel = DefaultViewModel

    // View model shared across the profile navigation graph
    private val profileGraphViewModel: ProfileViewModel by lazy {
        // The store owner is fetched inside the producer, so the profile_graph lookup happens only
        // when the property is first read.
        getViewModel(ownerProducer = { findNavController().getViewModelStoreOwner(R.id.profile_graph) })
    }

    private val bindingView by viewBinding(FragmentReceiveCouponBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound in onViewCreated because the view binding needs the created view.
        bindingView.btnReceiveCouponDone.setOnClickListener(FragmentClickListener(this))
    }
}
