/*
 * Splits analytics between synchronous SDK logging calls and suspend track calls.
 * saveAppsFlyerData takes AppsFlyer's data as a JSON string.
 */
package app.repository

import android.content.Context
import android.os.Bundle

/** Analytics: the SDKs (AppsFlyer, Firebase, Amplitude) and the backend's TrackingService. */
interface TrackingRepository {
    fun logAppsFlyerEvent(context: Context, event: String, eventValue: MutableMap<String, Any>)
    fun logEventFirebase(event: String, params: Bundle)
    fun logEvent2(eventName: String, properties: Map<String, Any?>)
    fun saveAppsFlyerData(jsonData: String)
    suspend fun trackAppsFlyer(appsflyerId: String)
    suspend fun trackDs(modelName: String)
    suspend fun trackAbandonedCart(email: String)
}
