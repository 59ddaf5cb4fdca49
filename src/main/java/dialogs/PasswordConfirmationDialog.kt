/*
 * Builds a themed password-confirmation dialog from an inflated layout and hands its input
 * handling to a show listener. The dialog, the password field, its layout wrapper, the callback
 * and the context all go to that listener. The dialog is returned without being shown.
 */
package dialogs

import android.content.Context
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elravia.elravia.R
import com.google.android.material.textfield.TextInputLayout

class PasswordConfirmationDialog {

    companion object {

        fun create(context: Context, onConfirm: (String) -> Unit): AlertDialog {
            val dialogView = LayoutInflater.from(context).inflate(R.layout.layout_password_confirmation, null)
            val etPassword: EditText = dialogView.findViewById(R.id.et_password_confirmation)
            val tilPassword: TextInputLayout = dialogView.findViewById(R.id.til_password_confirmation)
            val builder = MaterialAlertDialogBuilder(context, R.style.CliAlertDialogTheme).apply {
                // Makes the dialog cancelable
                setCancelable(true)
                setView(dialogView)
                setTitle(R.string.label_password_confirmation)
                setMessage(R.string.edit_profile_confirm_password)
                // No click listener is set here, so any reading of the entered password rests with
                // the show listener attached below.
                setPositiveButton(android.R.string.ok, null)
            }
            val dialog = builder.create()
            dialog.setOnShowListener(PasswordConfirmationShowListener(dialog, etPassword, onConfirm, tilPassword, context))
            // The caller must still call show(), which is what fires the show listener.
            return dialog
        }
    }
}
