/*
 * Wraps an optional ActivityResult handler as a function; a null handler ignores results.
 */
package presentation.base

import androidx.activity.result.ActivityResult

class ActivityResultCallback(private val callback: ((ActivityResult) -> Unit)?) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        callback?.invoke(result)
    }
}
