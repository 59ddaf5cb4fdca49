/*
 * Declares a suspending call that takes a user id as a String.
 */
package app.usecase

interface TrackingIdentifier {
    suspend fun identifyUser(userId: String)
}
