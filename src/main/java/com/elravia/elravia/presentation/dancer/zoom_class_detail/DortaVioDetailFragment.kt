package com.elravia.elravia.presentation.dancer.zoom_class_detail

import android.os.Bundle
import android.view.View
import app.viewbindings.FragmentDortaVioDetailBinding
import ah.z1_2
import com.elravia.elravia.R
import d4.f_2
import extensions.viewBinding
import presentation.base.BaseDialogFragment
import vf.a_2
import uf.b_2
import dortavio.DortaVioDetailArgs
import dortavio.DortaVioDetailCallbacks
import dortavio.DortaVioDetailClickListener
import dortavio.DortaVioDetailViewModel
import dortavio.DortaVioDismissAction
import dortavio.ZoomTouchBlocker
import dortavio.ZoomVideoBinder

class DortaVioDetailFragment : BaseDialogFragment(R.layout.fragment_zoom_class_detail) {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the view model must only be first read from one
     * thread; here that is the main thread, in lifecycle callbacks.
     */
    override val viewModel: DortaVioDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        z1_2.p(this, DortaVioDetailViewModel::class, null, null)
    }
    private val bindingView by viewBinding(FragmentDortaVioDetailBinding::bind)
    private val navArgs by f_2(DortaVioDetailArgs::class) {
        // A fragment opened without arguments fails with IllegalStateException the first time
        // navArgs is read, not when it is created.
        arguments ?: throw IllegalStateException("Fragment $this has null arguments")
    }

    override fun initializeDialogDimension() {
        // The animation is set before the superclass call; if the dialog or window does not exist
        // yet, it is skipped silently.
        dialog?.window?.attributes?.let {
            it.windowAnimations = R.style.DortaVioDetailDialogAnim
        }
        super.initializeDialogDimension()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Wraps the content so the dialog can be dismissed by a swipe gesture
        b_2.a(
            bindingView.clDortaVioDetail as View,
            a_2(null).apply {
                a = 3
                b = DortaVioDetailCallbacks(this@DortaVioDetailFragment)
            }
        )
        bindingView.svDortaVioDetail.setOnTouchListener(ZoomTouchBlocker)
        with(bindingView) {
            tvDortaVioRegister.setOnClickListener(DortaVioDetailClickListener(this@DortaVioDetailFragment, 0))
            ivDortaVioClose.setOnClickListener(DortaVioDetailClickListener(this@DortaVioDetailFragment, 1))
        }
        with(viewModel) {
            observe(zoomVideo, ZoomVideoBinder(this@DortaVioDetailFragment))
            observe(finishEvent, DortaVioDismissAction(this@DortaVioDetailFragment))
        }
        // Observers are attached above, before the detail load is launched.
        val classId = navArgs.classId
        with(viewModel) {
            launchWith { getDortaVioDetail(classId) }
        }
    }
}
