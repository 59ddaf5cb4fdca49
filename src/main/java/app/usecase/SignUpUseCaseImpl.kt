package app.usecase

import app.repository.UserRepository

class SignUpUseCaseImpl(private val userRepository: UserRepository) : SignUpUseCase {
    /**
     * Arguments are forwarded by name; a swap would mix up same-typed strings.
     */
    override suspend fun signUp(
        email: String,
        passwordPlain: String,
        userType: String,
        sn: String,
        country: String
    ) = userRepository.signUp(
        firstName = userType, lastName = sn, email = email, password = passwordPlain, userLocation = country
    )
}
