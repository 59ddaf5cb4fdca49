/*
 * Forwards each Boolean it receives into refreshingState on the fragment's main view model.
 */
package app.onboarding

import com.elravia.elravia.presentation.onboarding.OnboardingFragment

class LoadingStateObserver(private val fragment: OnboardingFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.mainViewModel.refreshingState.value = value
    }
}
