/*
 * Declares a suspending call that acts on one video by integer id.
 */
package app.usecase

interface VideoCacheClearer {
    suspend fun clearVideoCache(videoId: Int)
}
