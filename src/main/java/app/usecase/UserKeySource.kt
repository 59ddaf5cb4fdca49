/*
 * Contract for a non-suspending, non-null user key string.
 */
package app.usecase

interface UserKeySource {
    fun getUserKey(): String
}
