package app.usecase

import app.repository.UserRepository

/**
 * All handling of the identifier happens in the user repository.
 */
class UserIdentifierHandler(private val userRepository: UserRepository) : UserIdentifierSource {
    override suspend fun handleUserIdentifier(userIdentifier: String) {
        userRepository.handleUserIdentifier(userIdentifier)
    }
}
