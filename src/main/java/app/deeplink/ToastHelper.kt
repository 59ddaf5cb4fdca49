package app.deeplink

import androidx.annotation.StringRes

/**
 * Contract for showing a toast whose text is a string resource id.
 */
interface ToastHelper {
    fun showToast(@StringRes message: Int)
}
