/*
 * Shows the sign-up completion screen, which plays a remote video together with a cover image and
 * offers one button to continue. It uses the shared DefaultViewModel instead of a view model for
 * this screen. In onViewCreated the video's prepared and completion listeners are set first, then
 * the source is set and playback starts. The button's click goes to a FragmentClickListener that
 * holds this fragment.
 */
package com.elravia.elravia.presentation.signup.congrats

import android.net.Uri
import android.os.Bundle
import android.view.View
import presentation.base.BaseFragment
import presentation.base.BaseViewModel
import presentation.base.DefaultViewModel
import presentation.base.FullscreenFragment
import presentation.base.OfferListAdapter
import presentation.base.SignInExemptFragment
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentSignUpCongratsBinding
import com.elravia.elravia.common.viewBinding
import app.tracks.FragmentClickListener
import video.VideoPreparedListener

class SignUpCongratsFragment :
    BaseFragment(R.layout.fragment_sign_up_congrats), OfferListAdapter, FullscreenFragment, SignInExemptFragment {
    override val viewModel: BaseViewModel = DefaultViewModel

    val bindingView: FragmentSignUpCongratsBinding by viewBinding(SignUpCongratsBinder)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val VIDEO_URL = Uri.parse("https://media.example/assets/quiz_dancer_registration/registration_video_confirm.mp4")
        bindingView.vvSignUpCongrats.apply {
            // The listeners are set before the URI and start, so the prepared and completion
            // callbacks cannot be missed.
            setOnPreparedListener(
                VideoPreparedListener(
                    bindingView,
                    this@SignUpCongratsFragment
                )
            )
            // When the video ends, the cover image is shown again.
            setOnCompletionListener { bindingView.ivSignUpCongratsCover.visibility = View.VISIBLE }
            setVideoURI(VIDEO_URL)
            // VideoView accepts start before the video is prepared and begins playing once it is
            // ready.
            start()
        }

        bindingView.tvSignUpCongratsStartDancing.setOnClickListener(FragmentClickListener(this@SignUpCongratsFragment))
    }
}
