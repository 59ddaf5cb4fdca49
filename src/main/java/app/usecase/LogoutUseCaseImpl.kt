package app.usecase

import app.repository.UserRepository

/**
 * Not a suspend function, so clearing the stored session runs on the caller's thread.
 */
class LogoutUseCaseImpl(private val userRepository: UserRepository) : LogoutUseCase {
    override fun logout() {
        userRepository.clearUserData()
    }
}
