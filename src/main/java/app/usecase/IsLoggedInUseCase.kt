/*
 * Plain, non-suspending Boolean check, so it can be called outside a coroutine.
 */
package app.usecase

interface IsLoggedInUseCase {
    fun isLoggedIn(): Boolean
}
