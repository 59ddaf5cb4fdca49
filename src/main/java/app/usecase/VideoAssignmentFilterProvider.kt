/*
 * Declares a suspending, argument-free fetch of the VideoAssignmentFilter.
 */
package app.usecase

import com.elravia.elravia.domain.model.VideoAssignmentFilter

interface VideoAssignmentFilterProvider {
    suspend fun getVideoAssignmentFilter(): VideoAssignmentFilter
}
