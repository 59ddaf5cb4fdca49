/*
 * Implements getUser by sending the form to UserRepository.updateUserProfile and returning the
 * User it gives back.
 */
package app.usecase

import app.repository.UserRepository
import com.elravia.elravia.domain.model.User
import editprofile.EditProfileForm

class UserByAccountUseCaseImpl(private val userRepository: UserRepository) : UserByAccountUseCase {
    override suspend fun getUser(form: EditProfileForm): User {
        return userRepository.updateUserProfile(form)
    }
}
