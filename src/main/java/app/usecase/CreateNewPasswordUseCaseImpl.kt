package app.usecase

import app.repository.UserRepository

class CreateNewPasswordUseCaseImpl(private val userRepository: UserRepository) :
    CreateNewPasswordUseCase {
    override suspend fun createNewPassword(id: Int, password: String) {
        userRepository.createNewPassword(id, password)
        // Runs only after createNewPassword returns. If that throws, the stored session is not cleared.
        userRepository.clearUserData()
    }
}
