/*
 * Sends a "View video details" custom analytics event built from the video's tracking parameters
 * and the section it was opened from.
 */
package app.classdetail

import app.usecase.AnalyticsEventSink
import com.elravia.elravia.domain.model.Video

private suspend fun AnalyticsEventSink.viewVideoDetails(video: Video, fromSection: String) {
    val custom = video
        .toVideoTracking()
        .buildEventParams(fromSection, null)
    trackCustomEvent("View video details", custom)
}
