/*
 * Suspending contract that updates the user with one Int value.
 */
package app.usecase

interface UpdateUserUseCase {
    suspend fun update(value: Int)
}
