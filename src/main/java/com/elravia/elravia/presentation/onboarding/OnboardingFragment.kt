/*
 * Shows the onboarding screen: a backdrop video scaled to cover the display, an intro pager with
 * tab indicators, and sign-in and sign-up buttons. Observers link events from its own view model
 * and the shared main view model to navigation handlers. Unless the main view model is busy, it
 * then verifies any stored token. The video position is kept in viewModel.onboardingStep between
 * pause and resume.
 */
package com.elravia.elravia.presentation.onboarding

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import presentation.base.BaseFragment
import presentation.base.MainViewModelOwner
import presentation.base.OfferListAdapter
import presentation.base.ViewModelOwner
import com.elravia.elravia.R
import com.elravia.elravia.databinding.FragmentOnboardingBinding
import com.elravia.elravia.presentation.CLIApplication
import com.google.android.material.tabs.TabLayoutMediator
import app.onboarding.DeepLinkObserver
import app.onboarding.LoadingStateObserver
import app.onboarding.NavigateToCreatePasswordHandler
import app.onboarding.NavigateToHomeHandler
import app.onboarding.NavigateToPastDueHandler
import app.onboarding.NavigateToReactivateHandler
import app.onboarding.OnboardingAdapter
import app.onboarding.OnboardingClickListener
import app.onboarding.OnboardingViewModel
import app.onboarding.VideoPreparedListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.elravia.elravia.common.viewBinding

class OnboardingFragment : BaseFragment(R.layout.fragment_onboarding), ViewModelOwner, OfferListAdapter, MainViewModelOwner {
    override val viewModel: OnboardingViewModel by viewModel()
    private val bindingView: FragmentOnboardingBinding by viewBinding(FragmentOnboardingBinding::bind)

    // Lifecycle
    override fun onPause() {
        super.onPause()
        // The position is saved before stopPlayback because onResume restarts the video and then
        // seeks back to this value.
        viewModel.onboardingStep = bindingView.vvOnboardingBackdrop.currentPosition
        bindingView.vvOnboardingBackdrop.stopPlayback()
    }

    override fun onResume() {
        super.onResume()
        bindingView.vvOnboardingBackdrop.start()
        bindingView.vvOnboardingBackdrop.seekTo(viewModel.onboardingStep)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val targetVideoPath =
            Uri.parse("android.resource://${CLIApplication.PACKAGE_NAME}/${R.raw.onboarding_video}")

        // Setup Video
        bindingView.vvOnboardingBackdrop.setOnPreparedListener(VideoPreparedListener)
        bindingView.vvOnboardingBackdrop.apply {
            setVideoURI(targetVideoPath)
            start()
        }
        val displayHeight: Int = resources.displayMetrics.heightPixels
        val displayWidth: Int = resources.displayMetrics.widthPixels
        val params: ViewGroup.LayoutParams = bindingView.vvOnboardingBackdrop.layoutParams
        // This is the video's height-to-width ratio. Comparing it with the screen's ratio decides
        // which side fills the display, so the other side overflows instead of leaving bars.
        val videoProportion: Float = 2.1686747f
        val screenProportion = displayHeight.toFloat() / displayWidth.toFloat()
        // For example, on a 1080x2400 screen the ratio is 2.22, which is above 2.1687, so the
        // height is 2400 and the width is 2400/2.1687 ≈ 1106. On a 1080x1920 screen (1.78) the
        // width stays 1080 and the height becomes about 2342.
        if (videoProportion < screenProportion) {
            params.height = displayHeight
            params.width = (displayHeight.toFloat() / videoProportion).toInt()
        } else {
            params.width = displayWidth
            params.height = (displayWidth.toFloat() * videoProportion).toInt()
        }
        bindingView.vvOnboardingBackdrop.layoutParams = params

        // Intro viewPager
        bindingView.vpOnboardingIntro.adapter = OnboardingAdapter(requireContext().resources)
        // The empty tab callback leaves the tabs unlabelled, so they only mark the current page.
        TabLayoutMediator(
            bindingView.tlOnboardingIntro, bindingView.vpOnboardingIntro
        ) { _, _ -> }.attach()

        // The integer argument is the only thing that tells the two buttons' listeners apart.
        bindingView.btnOnboardingSignIn.setOnClickListener(OnboardingClickListener(this, 0))
        bindingView.btnOnboardingSignUp.setOnClickListener(OnboardingClickListener(this, 1))

        // Track new app installed
        if (viewModel.getFirstTimeOpenAppUseCase.isLoggedIn()) {
            viewModel.track("Install app")
            viewModel.setAppOpenedUseCase.signOut()
        }

        observe(viewModel.completionEvents, NavigateToHomeHandler(this))
        observe(viewModel.userState, LoadingStateObserver(this))

        with(mainViewModel) {
            observe(retryEvent, NavigateToPastDueHandler(this@OnboardingFragment))
            observe(dismissEvent, NavigateToCreatePasswordHandler(this@OnboardingFragment))
            observe(clearCacheEvent, NavigateToReactivateHandler(this@OnboardingFragment))
            observe(routeState, DeepLinkObserver(this@OnboardingFragment))

            // The observers above are registered before this check, so they stay attached after an
            // early return. A busy main view model clears completionEvents and skips token
            // verification.
            if (this.busy) {
                viewModel.completionEvents.setValue(null)
                return
            }
        }

        // Conditional routing
        val token = viewModel.getUserTokenUseCase.getUserKey()
        val userId = viewModel.getUserIdUseCase.getUserId()
        // Verification runs only with a non-blank token and a non-null user id; otherwise nothing
        // is launched.
        if (!token.isNullOrBlank() && userId != null) {
            // verify the stored token
            viewModel.launchWith { viewModel.verifyToken(userId) }
        }
    }
}
