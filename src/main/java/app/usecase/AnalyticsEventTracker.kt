/*
 * Turns app actions into named analytics events with property maps and hands them to the tracking
 * repository. Most methods build a map and end in trackCustomEvent, which logs the event and, when
 * the name has an entry in Constants.engagementNames, also reports that mapped name. The video
 * methods first decode the caller's JSON into a VideoTracking and let it build the properties.
 * trackPurchase also stores the view position in the videos repository. flushEvents is the only
 * non-suspending method and pushes the current user's traits to the shared Amplitude client, while
 * trackSkuPurchase goes to AppsFlyer instead of the custom-event path.
 */
package app.usecase

import android.app.Application
import app.common.events.Constants
import com.amplitude.api.Amplitude
import com.amplitude.api.Identify
import com.android.billingclient.api.SkuDetails
import com.appsflyer.AFInAppEventParameterName
import com.elravia.elravia.domain.model.VideoTracking
import kotlinx.serialization.json.Json
import app.repository.TrackingRepository
import app.repository.VideosRepository
import com.elravia.elravia.util.DateFormatter

/**
 * context is used only as the Application handed to AppsFlyer logging; getUserLocalDataUseCase
 * supplies the user read by flushEvents.
 */
class AnalyticsEventTracker(
    private val context: Application,
    private val getUserLocalDataUseCase: CurrentUserProvider,
    private val videosRepository: VideosRepository,
    private val trackingRepository: TrackingRepository
) : AnalyticsEventSink {

    override suspend fun trackScreen(productId: String) {
        val date: Long = System.currentTimeMillis()
        // Passes the current epoch milliseconds, a pattern ending in a numeric zone offset and the
        // America/Los_Angeles zone ID to DateFormatter; only the product ID varies between calls.
        val registrationDate: String = DateFormatter.format(date, "yyyy-MM-dd'T'HH:mm:ss Z", "America/Los_Angeles")
        trackCustomEvent(
            "Register",
            hashMapOf(
                "Registration date" to registrationDate,
                "Registration type" to "New",
                "Registration URL" to "Android Registration",
                "Android product ID" to productId
            )
        )
    }

    override suspend fun trackAction(eventName: String, productSelected: String?) {
        val map: HashMap<String, String> = hashMapOf(
            "Registration Version" to "d2c_trial_quiz_android",
            "Clean Landing Page URL" to "android_Registration",
            "Full URL" to "android_Registration"
        )
        // A null selection leaves the Product selected key out of the map entirely instead of
        // storing a placeholder.
        if (productSelected != null) {
            map["Product selected"] = productSelected
        }
        trackCustomEvent(eventName, map)
    }

    override fun flushEvents() {
        val user = getUserLocalDataUseCase.getCurrentUser()
        // Studio, program and level are added only when present, so an absent one is simply not
        // sent with this Identify.
        val identify = Identify()
        identify.set("Email", user.email)
        identify.set("Customer Type", user.customerTypeString)
        if (user.studio != null) {
            // The !! relies on the null check just above and holds only if studio is not changed
            // between the check and these reads.
            identify.set("Studio.id", user.studio!!.id)
            identify.set("Studio.name", user.studio!!.name)
        }
        if (user.program != null) {
            identify.set("Program.id", user.program!!.id)
            identify.set("Program.name", user.program!!.name)
        }
        if (user.userLevel != null) {
            identify.set("Level", user.userLevel!!.name)
        }
        // The user ID is set before identify so the traits are sent for this user; the numeric ID
        // is sent as text, for example 42 becomes "42".
        val client = Amplitude.getInstance()
        val userId: String = user.id.toString()
        client.setUserId(userId)
        // Skipped by the client when no user properties were set
        client.identify(identify)
    }

    override suspend fun trackPurchase(
        videoId: String,
        videoTitle: String,
        trackingJson: String,
        seconds: Double,
        format: String,
        quality: String
    ) {
        // Decoding throws on JSON that does not fit VideoTracking, before any view is stored or
        // any event is sent.
        val arg: VideoTracking =
            Json.decodeFromString(VideoTracking.serializer(), trackingJson)
        val props: Map<String, Any> =
            arg.toProperties(
                source = quality,
                position = seconds,
                detail = format,
                videoId = videoId,
                videoTitle = videoTitle
            )
        // Stored under the decoded arg.id, not the videoId string, and before the Play video
        // event, so a failure here also stops the event.
        videosRepository.trackVideoView(arg.id, seconds)
        trackCustomEvent("Play video", props)
    }

    override suspend fun trackSubscription(videoId: String, trackingJson: String, quality: String) {
        val arg: VideoTracking =
            Json.decodeFromString(VideoTracking.serializer(), trackingJson)
        // The video ID goes in as the label, the source is always Android, and the quality goes in
        // as the detail.
        val props: Map<String, Any> = arg.toProperties(
            label = videoId,
            source = "Android",
            detail = quality
        )
        trackCustomEvent("Change video player quality", props)
    }

    override suspend fun trackSkuPurchase(details: SkuDetails) {
        val price: Double
        val l = details.originalPriceAmountMicros
        // Play Billing gives prices in micros, millionths of the currency unit, so 9,990,000
        // becomes 9.99.
        price = l / 1e6
        val map: MutableMap<String, Any> = mutableMapOf(
            AFInAppEventParameterName.PRICE to price,
            AFInAppEventParameterName.CURRENCY to details.priceCurrencyCode,
            AFInAppEventParameterName.CONTENT to details.title,
            AFInAppEventParameterName.CONTENT_ID to details.sku
        )
        // Sent straight to AppsFlyer under af_start_trial with its standard parameter names,
        // bypassing trackCustomEvent, so no engagement name is reported.
        trackingRepository.logAppsFlyerEvent(context, "af_start_trial", map)
    }

    override suspend fun trackRefund(
        eventName: String,
        reason: String,
        reasonDetail: String
    ) {
        trackCustomEvent(
            eventName,
            hashMapOf(
                "Cancellation reason" to reason,
                "Cancellation reason detail" to reasonDetail
            )
        )
    }

    override suspend fun trackLogin(reason: String) {
        trackCustomEvent(
            "Log in failed",
            hashMapOf("Reason" to reason)
        )
    }

    override suspend fun trackLogout(instructorName: String) {
        trackCustomEvent(
            "View instructor details",
            hashMapOf(
                "From" to "Android",
                "Instructor name" to instructorName
            )
        )
    }

    override suspend fun trackSignUp(
        eventName: String,
        videoId: String,
        trackingJson: String,
        format: String
    ) {
        val arg: VideoTracking =
            Json.decodeFromString(VideoTracking.serializer(), trackingJson)
        // The event name comes from the caller; the video ID becomes the label and the format
        // becomes the source.
        val props: Map<String, Any> =
            arg.toProperties(label = videoId, source = format)
        trackCustomEvent(eventName, props)
    }

    override suspend fun trackCustomEvent(eventName: String, map: Map<String, Any>) {
        // The event is always logged first, so an exception from logEvent2 also skips the
        // engagement report.
        trackingRepository.logEvent2(eventName, map)
        // Events with an engagement name are also reported under that name
        if (Constants.engagementNames
                .containsKey(eventName)
        ) {
            val tempEventName: String = Constants.engagementNames[eventName]!!
            trackingRepository.trackDs(tempEventName)
        }
    }

    override suspend fun trackTrailerWatch(
        videoId: String,
        videoTitle: String,
        trackingJson: String,
        seconds: Double,
        format: String,
        quality: String
    ) {
        val arg: VideoTracking =
            Json.decodeFromString(VideoTracking.serializer(), trackingJson)
        val props: MutableMap<String, Any> =
            arg.toProperties(
                source = quality,
                position = seconds,
                detail = format,
                videoId = videoId,
                videoTitle = videoTitle
            )
        // Same properties as trackPurchase, but no view position is stored.
        trackCustomEvent("Watch trailer", props)
    }

    override suspend fun trackRating(videoId: String, trackingJson: String, rating: Float, format: String) {
        val arg: VideoTracking =
            Json.decodeFromString(VideoTracking.serializer(), trackingJson)
        val props: MutableMap<String, Any> =
            arg.toProperties(label = videoId, source = format, speed = rating)
        trackCustomEvent("Change video player speed", props)
    }
}
