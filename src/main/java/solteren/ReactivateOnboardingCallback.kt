/*
 * Sends the user to the sign-up congratulations screen by first jumping to onboarding, then taking
 * onboarding's action to it.
 */
package solteren

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment

internal class ReactivateOnboardingCallback(private val fragment: SolteRenFragment) :
    (Unit) -> Unit {

    override fun invoke(data: Unit) =
        fragment.findNavController().run {
            navigate(R.id.action_global_to_onboarding, null, null)
            // This action is defined from the onboarding destination, so it runs after the global
            // jump above.
            navigate(R.id.action_onboardingFragment_to_signUpCongratsFragment, null, null)
        }
}
