/*
 * Contract for obtaining a Stripe client secret; StripeSecretFetcher implements it.
 */
package app.usecase

interface StripeSecretSource {
    suspend fun fetchClientSecret(): String
}
