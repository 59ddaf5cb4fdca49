/*
 * Declares a suspending, argument-free refreshUser call with no result value.
 */
package app.usecase

interface UserRefresher {
    suspend fun refreshUser()
}
