/*
 * Declares a suspending call that takes one video's integer id.
 */
package app.usecase

interface VideoCompletionTracker {
    suspend fun trackVideoCompletion(videoId: Int)
}
