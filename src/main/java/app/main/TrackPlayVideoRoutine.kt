/*
 * Holds one playback's tracking fields and, when invoked, sends them to the given
 * AnalyticsEventSink through trackPurchase, with fromSection as the title and platform as the
 * format.
 */
package app.main

import app.usecase.AnalyticsEventSink

internal class TrackPlayVideoRoutine(
    private val fromSection: String,
    private val videoId: String,
    private val propertiesJson: String,
    private val progress: Double,
    private val quality: String,
    private val platform: String
) {

    suspend operator fun invoke(usecase: AnalyticsEventSink) {
        usecase.trackPurchase(
            videoId = videoId,
            videoTitle = fromSection,
            trackingJson = propertiesJson,
            seconds = progress,
            format = platform,
            quality = quality
        )
    }
}
