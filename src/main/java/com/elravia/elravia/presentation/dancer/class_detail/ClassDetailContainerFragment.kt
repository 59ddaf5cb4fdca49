/*
 * Shows class details in a dialog whose pager gets its tabs from the view model's items list. On
 * first creation the list is seeded with one tab built from the navigation arguments. The
 * container is wrapped by Slidr for top-positioned swipe handling. View model streams are routed
 * to observer objects that each receive this fragment. On dismiss, values from the navigation
 * arguments are written into the main view model, and its event values are cleared when this view
 * model reports it is initialized.
 */
package com.elravia.elravia.presentation.dancer.class_detail

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import presentation.base.BaseDialogFragment
import app.classdetail.ClassDetailContainerViewModel
import app.classdetail.ClassDetailFragmentArgs
import classdetail.ClassDetailObserver
import app.classdetail.ClassDetailPageChangeListener
import app.classdetail.ClassDetailSheetCallback
import app.classdetail.ClassPagerAdapter
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentClassDetailContainerBinding
import events.SelectedVideoObserver
import com.elravia.elravia.common.viewBinding
import app.model.ClassTab
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.model.SlidrPosition

class ClassDetailContainerFragment :
    BaseDialogFragment(R.layout.fragment_class_detail_container) {
    override val viewModel by viewModel<ClassDetailContainerViewModel>()

    val bindingView by viewBinding(FragmentClassDetailContainerBinding::bind)

    /**
     * Despite its name, this holds the navigation arguments: the starting video id, section and
     * detail flags, and the two flags applied in onDismiss.
     */
    private val sharedViewModel by navArgs<ClassDetailFragmentArgs>()

    lateinit var pagerAdapter: ClassPagerAdapter
    lateinit var slidrController: SlidrInterface

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Seeding only an empty list keeps the tabs a retained view model already holds when the
        // view is recreated, so the pager does not fall back to the single starting tab.
        if (viewModel.items.isEmpty()) viewModel.items.add(
            ClassTab(
                sharedViewModel.videoId,
                sharedViewModel.fromSection,
                sharedViewModel.fromDetail
            )
        )

        // Replaces the container with a swipe-to-dismiss wrapper
        slidrController =
            Slidr.replace(bindingView.clClassDetailContainer, SlidrConfig.Builder().position(SlidrPosition.TOP)
                .listener(ClassDetailSheetCallback(this@ClassDetailContainerFragment)).build())

        // The adapter reads viewModel.items and uses the child fragment manager with the view
        // lifecycle, so page fragments are tied to this dialog's view rather than the fragment's.
        pagerAdapter = ClassPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            viewModel.items
        )

        bindingView.vpClassDetail.adapter = pagerAdapter
        bindingView.vpClassDetail.registerOnPageChangeCallback(ClassDetailPageChangeListener(this))

        with(viewModel) {
            // The same observer class serves four streams, and the integer tells each instance
            // which handling to apply (0 back, 1 close, 2 loading, 3 dismiss as wired here).
            backEvent.observe(viewLifecycleOwner, ClassDetailObserver(this@ClassDetailContainerFragment, 0))
            closeEvent.observe(viewLifecycleOwner, ClassDetailObserver(this@ClassDetailContainerFragment, 1))
            // Unlike the others, this observer also receives the view model.
            selectedVideo.observe(viewLifecycleOwner, SelectedVideoObserver(this, this@ClassDetailContainerFragment))
            loading.observe(viewLifecycleOwner, ClassDetailObserver(this@ClassDetailContainerFragment, 2))
            dismissEvent.observe(viewLifecycleOwner, ClassDetailObserver(this@ClassDetailContainerFragment, 3))
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The flags passed in the navigation arguments are copied into the main view model's
        // loadingState and errorState on every dismiss, whatever the initialization state.
        mainViewModel.loadingState.value = sharedViewModel.reEnableBottomBar
        mainViewModel.errorState.value = sharedViewModel.reEnableAppBar

        // The seven main view model events are nulled only when isInitialized is true; otherwise
        // their current values are left as they are.
        if (viewModel.isInitialized) {
            mainViewModel.navigateHomeEvent.value = null
            mainViewModel.navigateSearchEvent.value = null
            mainViewModel.navigateSettingsEvent.value = null
            mainViewModel.showDialogEvent.value = null
            mainViewModel.finishEvent.value = null
            mainViewModel.openPlayerEvent.value = null
            mainViewModel.refreshEvent.value = null
        }
    }
}
