/*
 * Shows Material alert dialogs and one loading dialog, each built from the context of the view it
 * is given, as the DialogHelper implementation. Every method returns without showing anything when
 * the view is null. The message dialogs differ in two ways: whether the message is a string or a
 * string resource id, and whether they can be cancelled. The loading dialog is the only one kept
 * as state. showLoading closes the previous one before creating the next, and dismissLoading
 * closes the current one.
 */
package app.deeplink

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.elravia.elravia.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class AlertDialogHelper : DialogHelper {
    /**
     * Keeps the latest loading dialog; dismissing it does not clear this reference.
     */
    private var loadingDialog: AlertDialog? = null

    override fun showTwoButtonDialog(
        view: View?,
        message: String?,
        @StringRes positiveLabel: Int,
        @StringRes negativeLabel: Int,
        positiveOnClick: DialogInterface.OnClickListener?,
        negativeOnClick: DialogInterface.OnClickListener?
    ) {
        view ?: return

        val builder = MaterialAlertDialogBuilder(view.context, R.style.CliAlertDialogTheme)
        // Not cancelable, so back or an outside tap cannot close it; only one of the two buttons
        // can, running its listener when one is given.
        builder.setCancelable(false)
        builder.setMessage(message)
            .setPositiveButton(positiveLabel, positiveOnClick)
            .setNegativeButton(negativeLabel, negativeOnClick)
            .show()
    }

    override fun showResourceMessage(view: View?, @StringRes resourceMessage: Int) {
        view ?: return

        val builder = MaterialAlertDialogBuilder(view.context, R.style.CliAlertDialogTheme)
        builder.setMessage(resourceMessage)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showResourceMessageWithOk(
        view: View?,
        @StringRes resourceMessage: Int,
        onClick: DialogInterface.OnClickListener?
    ) {
        view ?: return

        val builder = MaterialAlertDialogBuilder(view.context, R.style.CliAlertDialogTheme)
        // Not cancelable, unlike showResourceMessage, so the dialog closes only through OK and its
        // onClick.
        builder.setCancelable(false)
        builder.setMessage(resourceMessage)
            .setPositiveButton(android.R.string.ok, onClick)
            .show()
    }

    override fun showMessage(view: View?, message: String) {
        view ?: return

        val builder = MaterialAlertDialogBuilder(view.context, R.style.CliAlertDialogTheme)
        builder.setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showMessageWithOk(
        view: View?,
        message: String?,
        onClick: DialogInterface.OnClickListener?
    ) {
        view ?: return

        val builder = MaterialAlertDialogBuilder(view.context, R.style.CliAlertDialogTheme)
        builder.setCancelable(false)
        builder.setMessage(message)
            .setPositiveButton(android.R.string.ok, onClick)
            .show()
    }

    override fun showLoading(view: View?) {
        view ?: return

        // Closes any earlier loading dialog first; replacing the field without this would leave
        // that dialog on screen with nothing left to dismiss it.
        loadingDialog?.dismiss()
        // Theme 0 passes no override, unlike the CliAlertDialogTheme used by the message dialogs.
        loadingDialog = MaterialAlertDialogBuilder(view.context, 0).run {
            setView(R.layout.dialog_loading_default)
            setCancelable(false)
            val dialog = create()
            // The transparent window background leaves only the inflated loading layout visible,
            // without the dialog's own frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
            return@run dialog
        }
    }

    override fun dismissLoading() {
        loadingDialog?.dismiss()
    }
}
