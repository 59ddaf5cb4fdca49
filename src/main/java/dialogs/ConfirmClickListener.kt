package dialogs

import android.content.Context
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.glide.isLongEnough
import app.glide.isValidEmail
import com.elravia.elravia.R
import com.google.android.material.textfield.TextInputLayout

/**
 * The OK button of a dialog with one field: kind 0 checks a password, kind 1 an email. A value
 * that fails the check is refused with an error under the field and the dialog stays open;
 * otherwise the dialog closes and onConfirm gets the value.
 */
class ConfirmClickListener(
    private val input: EditText,
    private val onConfirm: (String) -> Unit,
    private val dialog: AlertDialog,
    private val inputLayout: TextInputLayout,
    private val context: Context,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val value = input.text.toString()
        val valid = if (kind == 1) value.isValidEmail() else value.isLongEnough()
        if (!valid) {
            inputLayout.error = context.getString(
                if (kind == 1) R.string.sign_up_account_invalid_email else R.string.sign_in_invalid_password
            )
            return
        }
        inputLayout.error = null
        dialog.dismiss()
        onConfirm(value)
    }
}
