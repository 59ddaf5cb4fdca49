/*
 * Keeps the editable video filter state in filterModel and publishes values derived from it
 * through LiveData. selectFilter marks the option named by the model's fixed filter as selected.
 * filterChange sets one option's selection and posts the active-filter count. getNumFilteredVideos
 * turns the model into search params and posts a video count from one of two queries. Every method
 * reads filterModel when it is called, so the model should be assigned before any of them run.
 */
package app.velriro

import androidx.lifecycle.MutableLiveData
import app.filter.FilterOption
import app.usecase.VideoCountQuery
import app.usecase.VideoTotalQuery
import presentation.base.BaseViewModel

class VelriRoViewModel (
    private val getNumVideosWithFiltersUseCase: VideoTotalQuery,
    private val getNumAssignmentsWithFiltersUseCase: VideoCountQuery
) : BaseViewModel() {

    val filtersLiveData = MutableLiveData<VideoFilterUiModel>()
    val filteredCount = MutableLiveData<Int>()
    val numFilteredVideos = MutableLiveData<Int>()
    val lastFilterKey = MutableLiveData<String>()
    val filterEnabled = MutableLiveData<Boolean>()

    /**
     * Shared mutable state that every method reads and changes in place; assigning a new instance
     * affects only later calls.
     */
    var filterModel = VideoFilterUiModel()

    // Pre-selects the option given by the fixed filter, if one is set.
    fun selectFilter() {
        val id = filterModel.fixedFilter.first
        val key = filterModel.fixedFilter.second

        // A negative id or an empty key means there is no fixed filter, so nothing is selected and
        // lastFilterKey keeps its value.
        if (id < 0 || key.isEmpty()) return

        when (key) {
            "style" -> filterModel.styles.find { it.id == id }?.isSelected = true
            "video_type" -> filterModel.categories.find { it.id == id }?.isSelected = true
        }

        // Any key other than "style" or "video_type" selects nothing but is still posted here.
        lastFilterKey.value = key
    }

    fun filterChange(option: FilterOption) {
        launchWith(false) {
            // An id or value that matches no option leaves the model unchanged, but the count is
            // still recounted and posted.
            val count = run {
                when (option) {
                    is FilterOption.Style -> filterModel.styles.find { it.id == option.id }?.isSelected = option.isSelected
                    is FilterOption.Category -> filterModel.categories.find { it.id == option.id }?.isSelected = option.isSelected
                    is FilterOption.Length -> filterModel.durations.find { it.value == option.value }?.isSelected = option.isSelected
                    is FilterOption.Level -> filterModel.levels.find { it.id == option.id }?.isSelected = option.isSelected
                    is FilterOption.Status -> filterModel.statuses.find { it.value == option.value }?.isSelected = option.isSelected
                    is FilterOption.Bookmarked -> filterModel.bookmarked.isSelected = option.isSelected
                    is FilterOption.TakenClasses -> filterModel.takenClasses.isSelected = option.isSelected
                }

                filterModel.countActiveFilters()
            }
            filteredCount.value = count
        }
    }

    fun getNumFilteredVideos(sourceScreen: String) {
        // The params are built before the coroutine starts, so edits made to filterModel while the
        // query runs do not change this request.
        val filter = filterModel.toSearchParams()
        launchWith {
            val count = runIO {
                // Only the exact string "my_assignments" uses the assignments query; every other
                // source screen counts all videos.
                if (sourceScreen == "my_assignments") {
                    getNumAssignmentsWithFiltersUseCase.countVideos(filter)
                } else {
                    getNumVideosWithFiltersUseCase.countAllVideos(filter)
                }
            }
            numFilteredVideos.value = count
        }
    }
}
