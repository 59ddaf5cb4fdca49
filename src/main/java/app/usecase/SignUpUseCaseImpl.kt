package app.usecase

import app.repository.UserRepository

class SignUpUseCaseImpl(private val userRepository: UserRepository) : SignUpUseCase {
    /**
     * Arguments are forwarded in declared order; a swap would mix up same-typed strings.
     */
    override suspend fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        username: String?,
        password: String
    ) = userRepository.signUp(firstName, lastName, email, username, password)
}
