/*
 * Returns whatever UserRepository.getCurrentUser gives, with no caching or checks here.
 */
package app.usecase

import app.repository.UserRepository

class CurrentUserProviderImpl(private val userRepository: UserRepository) : CurrentUserProvider {
    override fun getCurrentUser() = userRepository.getCurrentUser()
}
