package app.usecase

import app.repository.UserRepository

class CreateNewPasswordUseCaseImpl(private val userRepository: UserRepository) :
    CreateNewPasswordUseCase {
    override suspend fun createNewPassword(id: Int, password: String) {
        userRepository.createNewPassword(id, password)
        // Runs only after createNewPassword returns. If that throws, this logout never runs.
        userRepository.logout()
    }
}
