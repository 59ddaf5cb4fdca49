/*
 * Suspending contract returning the data-layer SignUpAccountStatusResponse for an email and
 * password.
 */
package app.usecase

import com.elravia.elravia.data.model.SignUpAccountStatusResponse

interface SignUpStatusUseCase {
    suspend fun getSignUpStatus(email: String, password: String): SignUpAccountStatusResponse
}
