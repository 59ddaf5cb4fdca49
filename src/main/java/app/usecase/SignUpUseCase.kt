package app.usecase

import com.elravia.elravia.data.model.SignUpResponse

interface SignUpUseCase {
    /**
     * The quiz asks no name: userType and sn stand in for the first and last name.
     */
    suspend fun signUp(
        email: String,
        passwordPlain: String,
        userType: String,
        sn: String,
        country: String,
    ): SignUpResponse
}
