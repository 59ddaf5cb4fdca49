/*
 * Declares the analytics calls made by the use cases, covering screens, actions, purchases,
 * subscriptions, refunds, login, logout, sign-up, ratings and free-form events.
 */
package app.usecase

import com.android.billingclient.api.SkuDetails

interface AnalyticsEventSink {
    suspend fun trackScreen(screenName: String)
    suspend fun trackAction(action: String, category: String?)
    /**
     * This is the only non-suspending member. GetUserProfileUseCaseImpl calls it right after
     * fetching a profile and before setting analytics user ids.
     */
    fun flushEvents()
    suspend fun trackPurchase(
        videoId: String,
        videoTitle: String,
        trackingJson: String,
        seconds: Double,
        format: String,
        quality: String,
    )

    suspend fun trackSubscription(videoId: String, trackingJson: String, quality: String)
    suspend fun trackSkuPurchase(skuDetails: SkuDetails)
    suspend fun trackRefund(eventName: String, reason: String, reasonDetail: String)
    suspend fun trackLogin(reason: String)
    suspend fun trackLogout(instructorName: String)
    suspend fun trackSignUp(
        eventName: String,
        videoId: String,
        trackingJson: String,
        format: String,
    )

    suspend fun trackCustomEvent(eventName: String, eventData: Map<String, Any>)
    /**
     * Takes the same six parameters as trackPurchase, with seconds as a Double.
     */
    suspend fun trackTrailerWatch(
        videoId: String,
        videoTitle: String,
        trackingJson: String,
        seconds: Double,
        format: String,
        quality: String,
    )

    suspend fun trackRating(videoId: String, trackingJson: String, rating: Float, format: String)
}
