/*
 * Suspending contract that sets a new password for the given numeric id.
 */
package app.usecase

interface CreateNewPasswordUseCase {
    suspend fun createNewPassword(id: Int, password: String)
}
