/*
 * Implements ProfileFavoriteUseCase by returning UserRepository.getProfileFavorite(); no id is
 * passed, so the repository decides whose favorites are loaded.
 */
package app.usecase

import app.repository.UserRepository
import com.elravia.elravia.domain.model.ProfileFavorite

class ProfileFavoriteUseCaseImpl(private val userRepository: UserRepository) :
    ProfileFavoriteUseCase {
    override suspend fun getProfileFavorite(): ProfileFavorite {
        return userRepository.getProfileFavorite()
    }
}
