package app.usecase

import com.elravia.elravia.domain.repository.UserRepository

class RefreshUserUseCaseImpl(private val userRepository: UserRepository) : RefreshUseCase {

    override suspend fun refresh() {
        // Delegates entirely to the repository; nothing is returned to the caller.
        userRepository.refreshUser()
    }
}
