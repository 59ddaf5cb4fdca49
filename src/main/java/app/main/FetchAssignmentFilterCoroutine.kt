/*
 * Loads the assignment filter through runIO and always replaces assignmentFilter. It sets
 * myAssignmentsFilter only if it is unset, then publishes the strategy's filter.
 */
package app.main

import android.content.Context

suspend fun FilterViewModel.fetchAssignmentFilterCoroutine(
    strategy: String,
    context: Context
) {
    val rawAssignmentFilter = runIO {
        getAssignmentFilterUseCase.getVideoAssignmentFilter()
    }

    this.assignmentFilter = rawAssignmentFilter.toFilterData(context)

    this.myAssignmentsFilter = this.myAssignmentsFilter
        ?: rawAssignmentFilter.toFilterData(context)

    selectFilter(strategy)
}
