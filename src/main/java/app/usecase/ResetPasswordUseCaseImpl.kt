/*
 * Serves both resetPassword overloads from UserRepository: the email-and-password form calls
 * updateStripePayment, while the email-only form calls resetPassword.
 */
package app.usecase

import app.repository.UserRepository

class ResetPasswordUseCaseImpl(private val userRepository: UserRepository) : ResetPasswordUseCase {
    override suspend fun resetPassword(email: String, password: String) {
        userRepository.updateStripePayment(email, password)
    }

    override suspend fun resetPassword(email: String) {
        userRepository.resetPassword(email)
    }
}
