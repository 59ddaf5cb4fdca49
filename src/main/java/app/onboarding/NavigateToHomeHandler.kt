/*
 * Navigation callback that marks the main view model busy and asks it to load the home banner,
 * then navigates to the home tab.
 */
package app.onboarding

import com.elravia.elravia.R
import com.elravia.elravia.presentation.onboarding.OnboardingFragment
import androidx.navigation.fragment.findNavController

class NavigateToHomeHandler(private val fragment: OnboardingFragment) : (Void?) -> Unit {
    override fun invoke(t: Void?) {
        fragment.run {
            mainViewModel.busy = true
            mainViewModel.loadHomeBanner()
            findNavController().navigate(R.id.action_global_to_homeTab)
        }
    }
}
