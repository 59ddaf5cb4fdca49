package common

import android.app.Dialog
import android.view.View

/** Closes the dialog and does nothing else. */
class CancelClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
