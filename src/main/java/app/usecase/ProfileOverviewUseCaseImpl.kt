/*
 * Implements ProfileOverviewUseCase by returning UserRepository.getProfileOverview(); with no id
 * passed, the repository picks the profile.
 */
package app.usecase

import app.repository.UserRepository
import com.elravia.elravia.domain.model.ProfileOverview

class ProfileOverviewUseCaseImpl(private val userRepository: UserRepository) :
    ProfileOverviewUseCase {
    override suspend fun getProfileOverview(): ProfileOverview {
        return userRepository.getProfileOverview()
    }
}
