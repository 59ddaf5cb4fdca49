/*
 * Reloads user data in the view model and shows a success dialog with an OK button.
 */
package editprofile

import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ReactivateSuccessAction(private val fragment: EditProfileFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        // The Unit argument carries no data, and the OK button has no listener, so it just closes
        // the dialog.
        fragment.viewModel.fetchUserData()
        MaterialAlertDialogBuilder(fragment.requireContext(), R.style.CliAlertDialogTheme)
            .setTitle(R.string.label_success)
            .setMessage(R.string.reactivate_membership_success_dialog_description)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
