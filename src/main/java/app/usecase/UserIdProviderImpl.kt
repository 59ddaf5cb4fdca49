/*
 * Returns UserRepository.getUserId as is, so a null passes through unchanged.
 */
package app.usecase

import app.repository.UserRepository

class UserIdProviderImpl(private val userRepository: UserRepository) : UserIdProvider {
    override fun getUserId(): Int? = userRepository.getUserId()
}
