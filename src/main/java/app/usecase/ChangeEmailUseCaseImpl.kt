/*
 * Implements downgradeSubscription by passing both reason strings, in order, to UserRepository;
 * any exception reaches the caller.
 */
package app.usecase

import app.repository.UserRepository

class ChangeEmailUseCaseImpl(private val userRepository: UserRepository) : ChangeEmailUseCase {
    override suspend fun downgradeSubscription(reason: String, detailedReason: String) {
        userRepository.downgradeSubscription(reason, detailedReason)
    }
}
