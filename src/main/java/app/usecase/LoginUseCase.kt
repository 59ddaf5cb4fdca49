/*
 * Suspending contract that takes an email and a password and returns the User.
 */
package app.usecase

import com.elravia.elravia.domain.model.User

interface LoginUseCase {
    suspend fun login(email: String, password: String): User
}
