/*
 * Declares a suspending call that takes an integer id and a FavoriteItem.
 */
package app.usecase

import app.model.FavoriteItem

interface VideoProgressUpdater {
    suspend fun removeFavorite(id: Int, item: FavoriteItem)
}
