package app.usecase

import com.elravia.elravia.domain.model.User
import app.repository.UserRepository

class SignInUseCaseImpl(private val userRepository: UserRepository) : LoginUseCase {
    override suspend fun login(email: String, password: String): User {
        // Returns the repository's user; any exception from signIn reaches the caller unchanged.
        return userRepository.signIn(email, password)
    }
}
