/*
 * Declares a suspending reactivation that takes an email and password and returns
 * ReactivateAndroidUserResponse.
 */
package app.usecase

import com.elravia.elravia.data.model.ReactivateAndroidUserResponse

interface UserReactivator {
    suspend fun reactivateUser(
        email: String,
        password: String,
    ): ReactivateAndroidUserResponse
}
