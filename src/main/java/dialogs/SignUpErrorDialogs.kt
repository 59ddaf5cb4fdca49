/*
 * Builds and displays a themed alert telling the user the sign-up email is already in use.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.elravia.elravia.R

class SignUpErrorDialogs {

    companion object {

        fun create(context: Context, listener: DialogInterface.OnClickListener): AlertDialog {
            val builder = MaterialAlertDialogBuilder(context, R.style.CliAlertDialogTheme).apply {
                setTitle(R.string.sign_up_whoops)
                setMessage(R.string.sign_up_existing_email)
                setPositiveButton(android.R.string.ok, listener)
            }
            // show() both creates and displays the dialog, so the returned dialog is already on
            // screen, unlike one that is only created.
            return builder.show()
        }
    }
}
