/*
 * Contract for showing alert dialogs and a loading indicator from a view. Messages arrive either
 * as plain strings or as string resource ids, while button labels are always resource ids.
 * AlertDialogHelper ignores calls made with a null view and tracks at most one loading dialog.
 */
package app.deeplink

import android.content.DialogInterface
import android.view.View
import androidx.annotation.StringRes

interface DialogHelper {
    fun showTwoButtonDialog(
        view: View?,
        message: String?,
        @StringRes positiveLabel: Int,
        @StringRes negativeLabel: Int,
        positiveOnClick: DialogInterface.OnClickListener?,
        negativeOnClick: DialogInterface.OnClickListener?
    )

    fun showMessage(view: View?, message: String)

    fun showResourceMessageWithOk(
        view: View?,
        @StringRes resourceMessage: Int,
        onClick: DialogInterface.OnClickListener?
    )

    fun showResourceMessage(view: View?, @StringRes resourceMessage: Int)

    fun showMessageWithOk(view: View?, message: String?, onClick: DialogInterface.OnClickListener?)

    /**
     * Pairs with dismissLoading, which closes the dialog this call shows.
     */
    fun showLoading(view: View?)

    fun dismissLoading()
}
