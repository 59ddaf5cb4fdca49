/*
 * Suspending contract for a refresh step that returns nothing.
 */
package app.usecase

interface RefreshUseCase {
    suspend fun refresh()
}
