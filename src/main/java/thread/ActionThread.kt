/*
 * A Thread subclass whose run body just calls the lambda given at construction.
 */
package thread

class ActionThread(private val action: () -> Unit) : Thread() {
    override fun run() {
        action()
    }
}
