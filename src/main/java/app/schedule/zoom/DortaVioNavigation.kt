package app.schedule.zoom

import com.elravia.elravia.domain.model.ZoomVideo

/** What a live-class row asks of its screen: cancel an RSVP, join, or open the class. */
interface DortaVioNavigation {
    fun confirmCancel(video: ZoomVideo, postProcess: () -> Unit)
    fun openJoinUrl(joinUrl: String)
    fun openClassDetail(classId: Int)
}
