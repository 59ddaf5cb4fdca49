/*
 * Shows short toasts from string resources, cancelling the previous toast first so that rapid
 * calls replace the message instead of queueing it.
 */
package app.deeplink

import android.content.Context
import android.widget.Toast

class DefaultToastHelper(
    private val context: Context,
) : ToastHelper {

    private var currentToast: Toast? = null

    override fun showToast(message: Int) {
        currentToast?.cancel()
        currentToast = Toast.makeText(context, context.getString(message), Toast.LENGTH_SHORT)
        currentToast?.show()
    }
}
