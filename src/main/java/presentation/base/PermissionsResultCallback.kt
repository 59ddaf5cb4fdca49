/*
 * Wraps an optional permission-result map handler; without a handler, results are dropped.
 */
package presentation.base

class PermissionsResultCallback(private val callback: ((Map<String, Boolean>) -> Unit)?) : (Map<String, Boolean>) -> Unit {
    override fun invoke(result: Map<String, Boolean>) {
        callback?.invoke(result)
    }
}
