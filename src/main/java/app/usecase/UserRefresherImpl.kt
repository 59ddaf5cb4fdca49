/*
 * Implements refreshUser as a direct call to UserRepository.signOut.
 */
package app.usecase

import app.repository.UserRepository

class UserRefresherImpl(private val userRepository: UserRepository) : UserRefresher {
    override suspend fun refreshUser() = userRepository.signOut()
}
