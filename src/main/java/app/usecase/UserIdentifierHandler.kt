package app.usecase

import app.repository.UserRepository

/**
 * The identifier is a member's email; the user repository checks whether an account has it.
 */
class UserIdentifierHandler(private val userRepository: UserRepository) : UserIdentifierSource {
    override suspend fun handleUserIdentifier(userIdentifier: String) {
        userRepository.checkExistingEmails(userIdentifier, false)
    }
}
