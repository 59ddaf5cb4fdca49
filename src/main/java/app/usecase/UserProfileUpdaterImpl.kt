package app.usecase

import app.repository.UserRepository

class UserProfileUpdaterImpl(private val userRepository: UserRepository) : UserProfileUpdater {
    /**
     * Arguments are forwarded in declared order, so reordering parameters swaps profile fields.
     */
    override suspend fun updateUserProfile(
        firstName: String,
        lastName: String,
        displayName: String,
        avatartUrl: String
    ) = userRepository.updateUserProfile(firstName, lastName, displayName, avatartUrl)
}
