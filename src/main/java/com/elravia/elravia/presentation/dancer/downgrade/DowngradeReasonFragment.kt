/*
 * Runs a multi-page downgrade flow inside a ViewPager whose swiping is turned off, so pages only
 * advance when the code increments currentItem. The adapter's callbacks send the chosen reason and
 * the downgrade request to DowngradeReasonViewModel. Observers then react to the results: a
 * successful downgrade shows its date on the next page, and store events open the Google Play or
 * Apple subscriptions pages. The navigation argument downgradeData is handed to the downgrade
 * request unchanged.
 */
package com.elravia.elravia.presentation.dancer.downgrade

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import presentation.base.BaseFragment
import presentation.base.NavigationHandler
import presentation.base.ViewModelHolder
import com.elravia.elravia.R
import com.elravia.elravia.common.viewBinding
import com.elravia.elravia.databinding.FragmentDowngradeReasonBinding
import app.utils.KeyboardUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.profile.ProfileViewModel

class DowngradeReasonFragment :
    BaseFragment(R.layout.fragment_downgrade_reason),
    ViewModelHolder,
    NavigationHandler {

    override val viewModel by viewModel<DowngradeReasonViewModel>()

    // Shared with the other screens of the profile navigation graph
    private val profileViewModel: ProfileViewModel by lazy {
        // This is resolved lazily on first use, normally the exit callback. The lookup only
        // succeeds while profile_graph is on the navigation back stack.
        val viewModelStoreOwner = findNavController().getViewModelStoreOwner(R.id.profile_graph)
        getViewModel(ownerProducer = { viewModelStoreOwner })
    }

    private val bindingView by viewBinding(FragmentDowngradeReasonBinding::bind)
    /**
     * bindView assigns this before bindViewModel runs, so the observers that call
     * updateDowngradeDate never see it uninitialised.
     */
    private lateinit var adapter: DowngradeReasonAdapter

    private val args: DowngradeReasonFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: the adapter must exist before the observers that use it are
        // registered.
        bindView()
        bindViewEvent()
        bindViewModel()
    }

    private fun bindView() {
        // Choosing a reason stores it in the view model, hides the keyboard and moves to the next
        // page. Pressing downgrade sends the request with the navigation argument.
        adapter = DowngradeReasonAdapter(
            onReasonClick = { reason, detailReason ->
                viewModel.updateReason(reason, detailReason)
                activity?.let(KeyboardUtils::hideKeyboard)
                bindingView.vpDowngradeReason.currentItem++
            },
            onDowngradeClick = {
                viewModel.requestDowngradeAccount(args.downgradeData)
            },
            onExitDowngrade = {
                if (it) {
                    // When the callback passes true, the shared event is written before
                    // navigateUp, so it is already set when the previous screen of the graph
                    // resumes.
                    profileViewModel.refreshEvent.value = null
                }
                findNavController().navigateUp()
            }
        )
        bindingView.vpDowngradeReason.adapter = adapter
        // With swiping disabled, the only way to change pages is the currentItem++ calls in the
        // callbacks and the success observer.
        bindingView.vpDowngradeReason.isUserInputEnabled = false
    }

    private fun bindViewEvent() {
        bindingView.run {
            ivDowngradeReasonClose.setOnClickListener {
                findNavController().navigateUp()
            }
            // Tapping the pager area dismisses the soft keyboard.
            vpDowngradeReason.setOnClickListener {
                activity?.let(KeyboardUtils::hideKeyboard)
            }
        }
    }

    private fun bindViewModel() {
        viewModel.run {
            observe(downgradeSuccess) {
                adapter.updateDowngradeDate(it)
                // The date is pushed to the adapter before the page advances, so the page that
                // appears already has it.
                bindingView.vpDowngradeReason.currentItem++
            }
            observe(openPlayStoreSubscriptionsEvent) {
                // The URL gets this app's package name, so the Play subscriptions page opens for
                // this app.
                String.format("https://play.google.com/store/account/subscriptions?package=%s", requireActivity().packageName).run {
                    // Create Intent that will take user to Play Store subscriptions list
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(this))
                    startActivity(intent)
                }
            }
            observe(openItuneSubscriptionsEvent) {
                // iOS subscriptions cannot be changed here, so a message is shown and the Apple
                // subscriptions page opens only after the user taps OK.
                dialogUtil.showResourceMessageWithOk(
                    view = view,
                    resourceMessage = R.string.downgrade_itune_subs_message,
                    onClick = { _, _ ->
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.apple.com/account/subscriptions")))
                    }
                )
            }
        }
    }
}
