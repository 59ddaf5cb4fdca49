/*
 * Holds one filter per browsing strategy plus the raw video and assignment filters, which the
 * fetch extension functions fill, and exposes the chosen one through LiveData. Strategies are
 * keyed by string: selectFilter publishes a strategy's stored filter and getFilterByKey returns it
 * after reset(). Both use the same five keys, so a new strategy needs a branch in each and a field
 * that a fetch function fills.
 */
package app.main

import androidx.lifecycle.MutableLiveData
import app.velriro.VideoFilterUiModel
import app.common.events.SingleLiveEvent
import app.usecase.FilterUseCase
import app.usecase.VideoAssignmentFilterProvider
import presentation.base.BaseViewModel

open class FilterViewModel(
    val getFilterUseCase: FilterUseCase,
    val getAssignmentFilterUseCase: VideoAssignmentFilterProvider
) : BaseViewModel() {

    val selectedFilter = MutableLiveData<VideoFilterUiModel>()
    val loadingFilter = MutableLiveData<VideoFilterUiModel>()
    val errorFilter = MutableLiveData<VideoFilterUiModel>()
    val emptyFilter = MutableLiveData<VideoFilterUiModel>()
    val refreshFilter = MutableLiveData<VideoFilterUiModel?>()
    val filterEvents = SingleLiveEvent<VideoFilterUiModel>()
    var groupVelriRo: VideoFilterUiModel? = null
    var searchVelriRo: VideoFilterUiModel? = null
    var instructorVelriRo: VideoFilterUiModel? = null
    var myAssignmentsFilter: VideoFilterUiModel? = null
    var videoFilter: VideoFilterUiModel? = null
    var assignmentFilter: VideoFilterUiModel? = null
    var ixsaBexFilter: VideoFilterUiModel? = null

    // Publishes the filter kept for the given strategy; unknown strategies leave the value unchanged.
    fun selectFilter(filterStrategy: String) {
        when (filterStrategy) {
            "latest_classes" -> selectedFilter.value = ixsaBexFilter
            "instructor_classes" -> selectedFilter.value = instructorVelriRo
            "my_assignments" -> selectedFilter.value = myAssignmentsFilter
            "group_classes" -> selectedFilter.value = groupVelriRo
            "search_classes" -> selectedFilter.value = searchVelriRo
        }
    }

    /**
     * Resets the stored filter in place and returns that same instance, so the reset also shows in
     * what selectFilter later publishes. An unknown key or an unset filter gives null.
     */
    fun getFilterByKey(key: String): VideoFilterUiModel? {
        return when (key) {
            "latest_classes" -> ixsaBexFilter?.apply { reset() }
            "instructor_classes" -> instructorVelriRo?.apply { reset() }
            "my_assignments" -> myAssignmentsFilter?.apply { reset() }
            "group_classes" -> groupVelriRo?.apply { reset() }
            "search_classes" -> searchVelriRo?.apply { reset() }
            else -> null
        }
    }
}
