/*
 * Holds the schedule data. It loads the zoom class response into zoomClasses and exposes
 * cancelEvent, which the cancel dialog sets after a cancellation.
 */
package app.schedule.zoom

import androidx.lifecycle.MutableLiveData
import presentation.base.BaseViewModel
import com.elravia.elravia.data.model.ZoomClassesResponse
import app.common.events.SingleLiveEvent
import app.usecase.VideoCompletionTracker
import app.usecase.ZoomClassesUseCase

open class ScheduleViewModel(
    val getZoomClassesUseCase: ZoomClassesUseCase,
    val cancelRegisteredDortaVioUseCase: VideoCompletionTracker,
) : BaseViewModel() {

    val zoomClasses = MutableLiveData<ZoomClassesResponse>()
    val cancelEvent = SingleLiveEvent<Unit>()

    init {
        // Loading starts when the view model is created, so the first observer gets data without a
        // separate call.
        loadZoomClasses()
    }

    fun loadZoomClasses() {
        launchWith {
            val response = runIO { getZoomClassesUseCase.getZoomClasses() }
            zoomClasses.setValue(response)
        }
    }
}
