package app.usecase

import app.repository.UserRepository

/**
 * Marks the app as opened (setFirstTimeOpenAppDone); the network sign-out is UserRefresher.
 */
class SignOutUseCaseImpl(private val userRepository: UserRepository) : SignOutUseCase {
    override fun signOut() {
        userRepository.setFirstTimeOpenAppDone()
    }
}
