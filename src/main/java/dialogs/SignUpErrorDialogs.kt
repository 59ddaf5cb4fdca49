package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import bd.b_2
import com.elravia.elravia.R

class SignUpErrorDialogs {

    companion object {

        /**
         * Uses the shared CliAlertDialogTheme, as PasswordConfirmationDialog does; the caller
         * supplies the click listener.
         */
        fun create(context: Context, listener: DialogInterface.OnClickListener): AlertDialog {
            val builder = b_2(context, R.style.CliAlertDialogTheme).apply {
                f(R.string.sign_up_whoops)
                c(R.string.sign_up_existing_email)
                e(android.R.string.ok, listener)
            }
            return builder.b()
        }
    }
}
