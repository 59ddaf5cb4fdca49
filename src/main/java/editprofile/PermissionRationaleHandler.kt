/*
 * When invoked, builds a themed alert dialog that shows the permission rationale text with a
 * single OK button, whose clicks go to a ClickDispatcher built for the same fragment; the Void
 * argument is never read.
 */
package editprofile

import com.elravia.elravia.R
import com.elravia.elravia.presentation.dancer.profile.edit.EditProfileFragment
import dialog.AlertDialogBuilder
import presentation.base.ClickDispatcher

class PermissionRationaleHandler(private val fragment: EditProfileFragment) : Function1<Void?, Unit> {
    override fun invoke(result: Void?) {
        val context = fragment.requireContext()
        val listener = ClickDispatcher(fragment)
        // Explains why the permission is needed before asking for it again
        val builder = AlertDialogBuilder(context, R.style.CliAlertDialogTheme)
        builder.setMessage(R.string.edit_profile_permission_rationale)
        builder.setPositiveButton(android.R.string.ok, listener).show()
    }

}
