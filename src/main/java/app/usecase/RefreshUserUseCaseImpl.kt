/*
 * Delegates the user refresh to the repository; any exception reaches the caller.
 */
package app.usecase

import app.repository.UserRepository

class RefreshUserUseCaseImpl(private val userRepository: UserRepository) : RefreshUseCase {

    override suspend fun refresh() {
        userRepository.refreshUser()
    }
}
