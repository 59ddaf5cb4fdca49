/*
 * Builds and shows a confirmation dialog asking whether to reactivate a cancelled membership.
 */
package editprofile

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.elravia.elravia.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import presentation.base.ClickDispatcher

class ReactivateMembershipDialog {

    companion object {
        /**
         * Returns the dialog after it is shown; the positive button runs onReactivate through
         * ClickDispatcher, while the negative button has no listener and only closes the dialog.
         */
        fun buildDialog(
            context: Context,
            onReactivate: () -> Unit
        ): AlertDialog = MaterialAlertDialogBuilder(context, R.style.CliAlertDialogTheme)
            .setTitle(R.string.reactivate_membership_dialog_title)
            .setMessage(R.string.reactivate_membership_dialog_description)
            .setPositiveButton(R.string.label_reactivate, ClickDispatcher(onReactivate))
            .setNegativeButton(R.string.label_stay_cancelled, null)
            .show()
    }
}
