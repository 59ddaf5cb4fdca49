package app.usecase

/**
 * Email and password are sent together, and success returns nothing.
 */
interface ChangeEmailUseCase {
    suspend fun changeEmail(email: String, password: String)
}
