/*
 * Callback that ignores its Void? argument and sends the onboarding fragment to the past-due
 * destination through its NavController.
 */
package app.onboarding

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.presentation.onboarding.OnboardingFragment

class NavigateToPastDueHandler(private val fragment: OnboardingFragment) : (Void?) -> Unit {
    override fun invoke(v: Void?) {
        fragment.findNavController().navigate(R.id.action_onboardingFragment_to_pastDueFragment)
    }
}
