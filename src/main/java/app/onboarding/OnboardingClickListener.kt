/*
 * Sends the onboarding screen's two buttons to different destinations through the fragment's nav
 * controller, chosen by mode.
 */
package app.onboarding

import android.view.View
import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.presentation.onboarding.OnboardingFragment

/** Mode 0 opens sign in; any other mode starts sign-up, which is tracked first. */
class OnboardingClickListener(private val fragment: OnboardingFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (mode == 0) {
            fragment.findNavController().navigate(R.id.action_onboardingFragment_to_signInFragment)
        } else {
            // The sign-up event is requested through the view model before navigating. The sign-in
            // branch sends no event.
            fragment.viewModel.track { fragment.viewModel.trackOnboardingSignUp(it) }
            fragment.findNavController().navigate(R.id.action_onboardingFragment_to_signUpGoalsFragment)
        }
    }
}
