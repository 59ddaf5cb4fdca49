package app.usecase

import app.repository.UserRepository

class UserProfileUpdaterImpl(private val userRepository: UserRepository) : UserProfileUpdater {
    /**
     * The purchase is verified for the member whose token is given; the email is not sent.
     */
    override suspend fun updateUserProfile(
        token: String,
        email: String,
        purchaseToken: String,
        sku: String
    ) = userRepository.verifyPurchase(sku, purchaseToken, token, sku)
}
