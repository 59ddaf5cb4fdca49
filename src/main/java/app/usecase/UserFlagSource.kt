package app.usecase

/**
 * Checks whether the email is already registered; isProduction picks the endpoint.
 */
interface UserFlagSource {
    suspend fun updateUserFlag(email: String, isProduction: Boolean): Boolean
}
