/*
 * Once the dialog is shown, swaps its positive button's click handling for a ConfirmClickListener
 * of kind 0, so a password that fails the check leaves the dialog open instead of closing it.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout

/** Gives the shown dialog's OK button the password check. */
class PasswordConfirmationShowListener(
    private val dialog: AlertDialog,
    private val input: EditText,
    private val onConfirm: (String) -> Unit,
    private val inputLayout: TextInputLayout,
    private val context: Context
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        // getButton returns null until the dialog is shown, which is why this is set in onShow.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setOnClickListener(ConfirmClickListener(input, onConfirm, dialog, inputLayout, context, 0))
    }
}
