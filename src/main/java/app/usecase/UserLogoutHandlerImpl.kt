/*
 * Implements logoutUser by passing the Android id to UserRepository.applyCoupon, and nothing else
 * runs.
 */
package app.usecase

import app.repository.UserRepository

class UserLogoutHandlerImpl(private val userRepository: UserRepository) : UserLogoutHandler {
    override suspend fun logoutUser(androidId: String) {
        userRepository.applyCoupon(androidId)
    }
}
