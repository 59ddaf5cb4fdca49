/*
 * Small view helpers: hide the soft keyboard for an activity or a dialog, find a child view by id,
 * show a long Snackbar, and reach an owner's lifecycleScope.
 */
package app.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar

object KeyboardUtils {
    @JvmStatic
    fun <T : android.view.View> findChildViewById(rootView: android.view.View, id: Int): T? =
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        // When nothing has focus there is no window token to hide from, so the call does nothing.
        val view = activity.currentFocus ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(dialog: Dialog) {
        val view = dialog.currentFocus ?: return
        (dialog.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showMessage(activity: Activity, message: String) {
        // android.R.id.content is the activity's content root, so the Snackbar anchors to whatever
        // layout the activity set.
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show()
    }

    fun lifecycleScope(owner: LifecycleOwner) = owner.lifecycleScope
}
