package app.usecase

import com.elravia.elravia.data.model.SignUpResponse

interface SignUpUseCase {
    /**
     * Only username is nullable; all the other fields are required.
     */
    suspend fun signUp(
        firstName: String,
        lastName: String,
        email: String,
        username: String?,
        password: String,
    ): SignUpResponse
}
