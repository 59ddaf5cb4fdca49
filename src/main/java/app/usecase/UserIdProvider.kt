/*
 * Declares a non-suspending lookup of the user id, which may be null.
 */
package app.usecase

interface UserIdProvider {
    fun getUserId(): Int?
}
