/*
 * Declares a non-suspending call that returns the current User directly.
 */
package app.usecase

import com.elravia.elravia.domain.model.User

interface CurrentUserProvider {
    fun getCurrentUser(): User
}
