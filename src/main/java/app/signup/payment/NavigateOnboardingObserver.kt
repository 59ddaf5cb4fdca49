package app.signup.payment

import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.presentation.signup.payment.SignUpPaymentFragment

/**
 * A listener class that navigates to the onboarding and then to the sign up congrats screen.
 *
 * @param fragment The [SignUpPaymentFragment] to use navigation controller for this fragment.
 */
class NavigateOnboardingObserver(private val fragment: SignUpPaymentFragment) : (Unit) -> Unit {

    /**
     * A method callback that navigates to the sign up congrats screen through the onboarding.
     *
     * @param unit The event value, not used.
     */
    override fun invoke(unit: Unit) {
        fragment.findNavController().run {
            // Must come first: the next action starts from the onboarding destination, and
            // Navigation throws IllegalArgumentException for an action unknown at the current
            // destination.
            navigate(R.id.action_global_to_onboarding, null, null)
            // Leaves onboarding on the back stack beneath the congrats screen.
            navigate(R.id.action_onboardingFragment_to_signUpCongratsFragment, null, null)
        }
    }
}
