/*
 * Shows a class's detail in a dialog that can be swiped away, loading it by the class id taken
 * from the navigation arguments. In onViewCreated it first wraps the content for swipe dismissal
 * and attaches the touch and click handlers. It then subscribes to the view model's zoomVideo and
 * finishEvent streams, and only after that starts the detail load, so the observers are already
 * attached when results arrive.
 */
package com.elravia.elravia.presentation.dancer.zoom_class_detail

import android.os.Bundle
import android.view.View
import app.viewbindings.FragmentDortaVioDetailBinding
import com.elravia.elravia.R
import androidx.navigation.NavArgsLazy
import com.elravia.elravia.common.viewBinding
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrPosition
import org.koin.androidx.viewmodel.ext.android.getViewModel
import presentation.base.BaseDialogFragment
import dortavio.DortaVioDetailArgs
import dortavio.DortaVioDetailCallbacks
import dortavio.DortaVioDetailClickListener
import dortavio.DortaVioDetailViewModel
import dortavio.DortaVioDismissAction
import dortavio.ZoomTouchBlocker
import dortavio.ZoomVideoBinder
import dortavio.getDortaVioDetail

class DortaVioDetailFragment : BaseDialogFragment(R.layout.fragment_zoom_class_detail) {

    /**
     * Resolved on first access without synchronization, so it should only be read from one thread.
     */
    override val viewModel: DortaVioDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<DortaVioDetailViewModel>()
    }
    val bindingView by viewBinding(FragmentDortaVioDetailBinding::bind)
    /**
     * Arguments are parsed on first access; a fragment created without an arguments bundle throws
     * IllegalStateException here.
     */
    val navArgs by NavArgsLazy(DortaVioDetailArgs::class) {
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun initializeDialogDimension() {
        // The window animation is set before the base class sizes the dialog; if the dialog or its
        // window does not exist yet, the style is skipped.
        dialog?.window?.attributes?.let {
            it.windowAnimations = R.style.DortaVioDetailDialogAnim
        }
        super.initializeDialogDimension()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wraps the content so the dialog can be dismissed by a swipe gesture
        Slidr.replace(
            bindingView.clDortaVioDetail as View,
            SlidrConfig.Builder().position(SlidrPosition.TOP)
                .listener(DortaVioDetailCallbacks(this@DortaVioDetailFragment)).build()
        )
        bindingView.svDortaVioDetail.setOnTouchListener(ZoomTouchBlocker)
        with(bindingView) {
            // Both views share one listener type, told apart only by the integer passed along with
            // the fragment.
            tvDortaVioRegister.setOnClickListener(DortaVioDetailClickListener(this@DortaVioDetailFragment, 0))
            ivDortaVioClose.setOnClickListener(DortaVioDetailClickListener(this@DortaVioDetailFragment, 1))
        }
        with(viewModel) {
            observe(zoomVideo, ZoomVideoBinder(this@DortaVioDetailFragment))
            observe(finishEvent, DortaVioDismissAction(this@DortaVioDetailFragment))
        }
        val classId = navArgs.classId
        with(viewModel) {
            launchWith { getDortaVioDetail(viewModel, classId) }
        }
    }
}
