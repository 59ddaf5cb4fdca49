/*
 * Contract for handing over a user identifier for handling; it returns nothing.
 */
package app.usecase

interface UserIdentifierSource {
    suspend fun handleUserIdentifier(userIdentifier: String)
}
