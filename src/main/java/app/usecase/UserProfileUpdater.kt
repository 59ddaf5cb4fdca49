package app.usecase

interface UserProfileUpdater {
    /**
     * Verifies a Play purchase for the account that the token names; all four values are required.
     */
    suspend fun updateUserProfile(token: String, email: String, purchaseToken: String, sku: String)
}
