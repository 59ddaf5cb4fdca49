/*
 * Returns the result of UserRepository.checkExistingEmails for the email, passing isProduction
 * through; nothing else is done here.
 */
package app.usecase

import app.repository.UserRepository

class UserFlagUpdater(private val userRepository: UserRepository) : UserFlagSource {
    override suspend fun updateUserFlag(email: String, isProduction: Boolean): Boolean {
        return userRepository.checkExistingEmails(email, isProduction)
    }
}
