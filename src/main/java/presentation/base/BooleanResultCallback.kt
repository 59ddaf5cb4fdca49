/*
 * Adapts an optional Boolean handler into a function; null ignores results.
 */
package presentation.base

class BooleanResultCallback(private val callback: ((Boolean) -> Unit)?) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        callback?.invoke(result)
    }
}
