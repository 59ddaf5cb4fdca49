/*
 * Declares a suspending call that takes an integer id and a FavoriteItem.
 */
package app.usecase

import app.model.FavoriteItem

interface VideoEventRecorder {
    suspend fun addFavorite(id: Int, item: FavoriteItem)
}
