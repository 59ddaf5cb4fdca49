/*
 * Copies a deep-link target into the fragment's main view model: OpenClass sets countState to its
 * videoId, and OpenBrowser sets titleState to its url.
 */
package app.onboarding

import app.deeplink.DeepLinkTarget
import com.elravia.elravia.presentation.onboarding.OnboardingFragment

class DeepLinkObserver(private val fragment: OnboardingFragment) : (DeepLinkTarget) -> Unit {
    override fun invoke(t: DeepLinkTarget) {
        fragment.mainViewModel.run {
            // Any other target is ignored.
            when(t) {
                is DeepLinkTarget.OpenClass ->
                    countState.value = t.videoId
                is DeepLinkTarget.OpenBrowser ->
                    titleState.value = t.url
                else -> {}
            }
        }
    }
}
