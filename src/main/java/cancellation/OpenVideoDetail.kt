/*
 * Opens the class detail screen for the chosen video through the fragment, always passing the
 * fixed event label "N/A".
 */
package cancellation

import com.elravia.elravia.domain.model.Video
import com.elravia.elravia.presentation.dancer.cancellation.CancellationFragment

class OpenVideoDetail(private val fragment: CancellationFragment) : (Video, Boolean) -> Unit {

    override fun invoke(video: Video, isEarly: Boolean) {
        val eventLabel = "N/A"
        fragment.openClassDetail(video, eventLabel)
    }
}
