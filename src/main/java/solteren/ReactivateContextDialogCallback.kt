/*
 * Shows the sign-up error dialog in the fragment's context, wiring its clicks to a
 * ReactivateDialogClickListener for the same fragment.
 */
package solteren

import com.elravia.elravia.presentation.signup.reactivate_payment.SolteRenFragment
import dialogs.SignUpErrorDialogs

internal class ReactivateContextDialogCallback(private val fragment: SolteRenFragment) :
    (Unit) -> Unit {

    override fun invoke(error: Unit) {
        SignUpErrorDialogs.create(
            fragment.requireContext(),
            ReactivateDialogClickListener(fragment)
        )
    }
}
