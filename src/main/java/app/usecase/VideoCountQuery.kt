/*
 * Declares a suspending count of videos for an AssignmentFilter.
 */
package app.usecase

import app.filter.AssignmentFilter

interface VideoCountQuery {
    suspend fun countVideos(filter: AssignmentFilter): Int
}
