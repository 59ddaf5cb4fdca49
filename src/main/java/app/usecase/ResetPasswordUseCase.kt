package app.usecase

/**
 * Email and password go together in one suspending call, with no result.
 */
interface ResetPasswordUseCase {
    suspend fun resetPassword(email: String, password: String)

    /** Asks for the email that lets the member choose a new password. */
    suspend fun resetPassword(email: String)
}
