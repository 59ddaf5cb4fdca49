package app.usecase

import com.elravia.elravia.domain.model.User
import com.elravia.elravia.domain.repository.UserRepository

class SignInUseCaseImpl(private val userRepository: UserRepository) : LoginUseCase {
    override suspend fun login(email: String, password: String): User {
        // Returns the repository's user; any exception from login reaches the caller unchanged.
        return userRepository.login(email, password)
    }
}
