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
            fromSection = fromSection,
            videoId = videoId,
            propertiesJson = propertiesJson,
            progress = progress,
            quality = quality,
            platform = platform
        )
    }
}
