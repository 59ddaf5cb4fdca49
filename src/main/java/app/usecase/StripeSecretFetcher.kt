/*
 * Loads the Stripe user from the user repository and returns only its client secret.
 */
package app.usecase

import app.repository.UserRepository

class StripeSecretFetcher(private val userRepository: UserRepository) : StripeSecretSource {
    override suspend fun fetchClientSecret(): String {
        return userRepository.getStripeUser().clientSecret
    }
}
