/*
 * Suspending contract returning a ProfileFavorite, taking no arguments.
 */
package app.usecase

import com.elravia.elravia.domain.model.ProfileFavorite

interface ProfileFavoriteUseCase {
    suspend fun getProfileFavorite(): ProfileFavorite
}
