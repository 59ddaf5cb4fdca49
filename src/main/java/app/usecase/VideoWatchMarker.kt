/*
 * Declares a suspending call that takes one video's integer id.
 */
package app.usecase

interface VideoWatchMarker {
    suspend fun markVideoWatched(videoId: Int)
}
