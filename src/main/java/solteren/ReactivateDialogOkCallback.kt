/*
 * OK action for the feature-not-supported message: first resets navigation to onboarding, then
 * opens a web page through the host activity's openUrl helper.
 */
package solteren

import android.content.DialogInterface
import androidx.navigation.fragment.findNavController
import com.elravia.elravia.R
import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment
import util.openUrl

internal class ReactivateDialogOkCallback(private val fragment: SolteRenFragment) : (DialogInterface, Int) -> Unit {

    override fun invoke(dialog: DialogInterface, which: Int) {
        // Passing null options and extras uses the action's defaults.
        fragment.findNavController().navigate(R.id.action_global_to_onboarding, null, null)
        // swap the API path for the annual trial page
        fragment.requireActivity().openUrl("https://members.app.example/api/".replace("api/", "trial_annual_quiz_full"))
    }
}
