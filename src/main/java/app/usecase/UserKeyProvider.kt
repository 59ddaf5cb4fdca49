/*
 * Returns the stored user token, or an empty string when the repository returns null.
 */
package app.usecase

import app.repository.UserRepository

class UserKeyProvider(private val userRepository: UserRepository): UserKeySource {
    override fun getUserKey(): String {
        return userRepository.getUserToken().orEmpty()
    }
}
