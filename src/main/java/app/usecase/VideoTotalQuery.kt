/*
 * Declares a suspending total video count for an AssignmentFilter.
 */
package app.usecase

import app.filter.AssignmentFilter

interface VideoTotalQuery {
    suspend fun countAllVideos(filter: AssignmentFilter): Int
}
