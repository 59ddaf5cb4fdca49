/*
 * Holds state shared by the class-detail container: one-shot back, close and dismiss events, a tab
 * list, an initialized flag, a loading flag, and the selected video paired with a string.
 */
package app.classdetail

import androidx.lifecycle.MutableLiveData
import presentation.base.BaseViewModel
import app.common.events.SingleLiveEvent
import app.model.ClassTab
import com.elravia.elravia.domain.model.Video

open class ClassDetailContainerViewModel : BaseViewModel() {

    val backEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    val closeEvent: SingleLiveEvent<Unit> = SingleLiveEvent()

    /**
     * Callers change this list directly; the page-change listener trims it back to the selected
     * page.
     */
    val items: MutableList<ClassTab> = mutableListOf()

    var isInitialized: Boolean = false

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    fun setLoading(value: Boolean) {
        loading.value = value
    }

    val selectedVideo: MutableLiveData<Pair<Video, String>> = MutableLiveData()

    val dismissEvent: SingleLiveEvent<Unit> = SingleLiveEvent()
}
