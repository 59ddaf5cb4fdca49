package app.usecase

import app.repository.UserRepository

/**
 * Calls signOut, not logout; these two repository methods stay distinct.
 */
class SignOutUseCaseImpl(private val userRepository: UserRepository) : SignOutUseCase {
    override fun signOut() {
        userRepository.signOut()
    }
}
