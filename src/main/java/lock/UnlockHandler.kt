/*
 * Turns releasing a mutex into a (Throwable?) -> Unit callback that unlocks for the stored owner
 * and ignores the cause.
 */
package lock

internal class UnlockHandler(private val mutex: LockImpl, private val owner: Any?) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        mutex.unlock(owner)
    }
}
