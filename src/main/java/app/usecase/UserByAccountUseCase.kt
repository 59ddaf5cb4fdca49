/*
 * Suspending contract that takes an EditProfileForm and returns the resulting User.
 */
package app.usecase

import com.elravia.elravia.domain.model.User
import editprofile.EditProfileForm

interface UserByAccountUseCase {
    suspend fun getUser(form: EditProfileForm): User
}
