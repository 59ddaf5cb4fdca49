/*
 * Implements SignUpStatusUseCase by passing email then password to
 * UserRepository.getSignUpAccountStatus and returning the response model as is, with no mapping to
 * a domain type.
 */
package app.usecase

import app.repository.UserRepository
import com.elravia.elravia.data.model.SignUpAccountStatusResponse

class SignUpStatusUseCaseImpl(private val userRepository: UserRepository) : SignUpStatusUseCase {
    override suspend fun getSignUpStatus(
        email: String,
        password: String
    ): SignUpAccountStatusResponse {
        return userRepository.getSignUpAccountStatus(email, password)
    }
}
