/*
 * Declares profile loading by id, with refresh defaulting to false when omitted.
 */
package app.usecase

import com.elravia.elravia.domain.model.User

interface UserProfileLoader {
    suspend fun loadUserProfile(userId: Int, refresh: Boolean = false): User
}
