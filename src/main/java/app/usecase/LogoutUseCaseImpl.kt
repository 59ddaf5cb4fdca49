package app.usecase

import app.repository.UserRepository

/**
 * Not a suspend function, so the repository logout runs on the caller's thread.
 */
class LogoutUseCaseImpl(private val userRepository: UserRepository) : LogoutUseCase {
    override fun logout() {
        userRepository.logout()
    }
}
