/*
 * Non-suspending sign-out contract, so callers need no coroutine.
 */
package app.usecase

interface SignOutUseCase {
    fun signOut()
}
