package app.signup.payment

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.elravia.elravia.presentation.signup.payment.SignUpPaymentFragment
import com.elravia.elravia.R
import util.openUrl

/**
 * A dialog click handler for the feature not supported error: returns to the onboarding and opens the annual trial
 * page on the website.
 *
 * @param fragment The [SignUpPaymentFragment] to as a reference to access its instance in another class.
 */
class FeatureNotSupportedHandler(private val fragment: SignUpPaymentFragment) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        fragment.run {
            // Navigates first, so the app is on onboarding when the user returns from the opened
            // page.
            findNavController().navigate(R.id.action_global_to_onboarding, null, null)
            // The replace swaps the "api/" path segment for the annual trial page path.
            requireActivity().openUrl(
                "https://members.app.example/api/".replace("api/", "trial_annual_quiz_full")
            )
        }
    }
}
