/*
 * Declares a lock with non-blocking, suspending and releasing operations, each taking an optional
 * owner.
 */
package lock

interface Lock {
    fun tryLock(owner: Any? = null): Boolean
    fun unlock(owner: Any? = null)
    suspend fun lock(owner: Any? = null)
}
