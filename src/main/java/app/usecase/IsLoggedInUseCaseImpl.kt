/*
 * Answers isLoggedIn by returning UserRepository.isFirstTimeOpenApp() directly and synchronously.
 */
package app.usecase

import app.repository.UserRepository

class IsLoggedInUseCaseImpl(private val userRepository: UserRepository) : IsLoggedInUseCase {
    override fun isLoggedIn(): Boolean {
        return userRepository.isFirstTimeOpenApp()
    }
}
