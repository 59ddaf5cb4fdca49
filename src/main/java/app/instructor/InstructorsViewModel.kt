/*
 * Holds instructors as LiveData and applies favorite changes. Loading starts when the view model
 * is built, through a coroutine that is given this instance. toggleFavorite launches in
 * viewModelScope and runs the add or remove call inside runIO.
 */
package app.instructor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.events.SingleLiveEvent
import app.usecase.InstructorObserver
import app.usecase.VideoEventRecorder
import app.usecase.VideoProgressUpdater
import com.elravia.elravia.domain.model.Instructor
import app.paging.Resource
import kotlinx.coroutines.launch
import presentation.base.BaseViewModel
import app.model.FavoriteItem

class InstructorsViewModel(
    val getInstructorsUseCase: InstructorObserver,
    private val addFavoriteUseCase: VideoEventRecorder,
    private val removeFavoriteUseCase: VideoProgressUpdater
) : BaseViewModel() {
    val instructors = MutableLiveData<Resource<Instructor>>()
    val completionEvents = SingleLiveEvent<Void>()

    init {
        // Runs from init, so loading starts once for each view model instance, before any observer
        // attaches.
        launchWith(false) {
            LoadInstructorsCoroutine(this@InstructorsViewModel)
        }
    }

    /**
     * Returns the launched Job, so a caller can cancel or join the favorite change.
     */
    fun toggleFavorite(isFavorite: Boolean, instructorId: Int, instructor: FavoriteItem) = viewModelScope.launch {
        runIO {
            // True calls addFavorite and false calls removeFavorite, each with the same id
            // and item.
            if (isFavorite)
                addFavoriteUseCase.addFavorite(instructorId, instructor)
            else
                removeFavoriteUseCase.removeFavorite(instructorId, instructor)
        }
    }

}
