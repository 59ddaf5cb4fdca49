/*
 * Implements update by calling UserRepository.getUserProfile with the value and a true flag,
 * ignoring whatever it returns.
 */
package app.usecase

import app.repository.UserRepository

class UpdateUserUseCaseImpl(private val userRepository: UserRepository) :
    UpdateUserUseCase {
    override suspend fun update(value: Int) {
        userRepository.getUserProfile(value, true)
    }
}
