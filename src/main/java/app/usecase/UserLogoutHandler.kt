/*
 * Declares a suspending call that takes an Android id string.
 */
package app.usecase

interface UserLogoutHandler {
    suspend fun logoutUser(androidId: String)
}
