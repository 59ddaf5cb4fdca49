/*
 * Implements UserReactivator by passing the email and token to the repository's reactivation call
 * and returning its response as is.
 */
package app.usecase

import com.elravia.elravia.data.model.ReactivateAndroidUserResponse
import app.repository.UserRepository

class UserReactivator2(private val userRepository: UserRepository) : UserReactivator {
    override suspend fun reactivateUser(
        email: String,
        token: String
    ): ReactivateAndroidUserResponse {
        return userRepository.getReactivateAndroidUser(email, token)
    }
}
