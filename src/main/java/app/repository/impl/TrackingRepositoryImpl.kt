/*
 * Logs analytics events to AppsFlyer, Firebase and Amplitude and posts tracking records to the
 * backend. Stored attribution JSON links saveAppsFlyerData and logAppsFlyerEvent. The first writes
 * it under one preference key, and the second reads it back and copies three fields into the
 * event. The suspend methods only wrap their argument in a request body.
 */
package app.repository.impl

import android.content.Context
import android.os.Bundle
import app.network.api.TrackingService
import app.repository.TrackingRepository
import app.preferences.PreferenceStore
import com.amplitude.api.Amplitude
import com.appsflyer.AppsFlyerLib
import com.elravia.elravia.data.model.AppsFlyerBodyRequest
import com.elravia.elravia.data.model.TrackAbandonedCartBodyRequest
import com.elravia.elravia.data.model.TrackDSBodyRequest
import com.elravia.elravia.domain.model.AppsFlyerConversion
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.serialization.json.Json
import org.json.JSONObject

class TrackingRepositoryImpl(
    private val trackingService: TrackingService,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val dataStorage: PreferenceStore
) : TrackingRepository {

    override fun logAppsFlyerEvent(context: Context, event: String, eventValue: MutableMap<String, Any>) {
        // Attribution data stored earlier as JSON; an empty object when nothing was saved
        val appsFlyerData = dataStorage.get("KEY_APPSFLYER_DATA", String::class) ?: "{}"
        // decodeFromString throws if the stored text is not valid JSON for AppsFlyerConversion,
        // and then no event is logged.
        val jsonObj: AppsFlyerConversion = Json.decodeFromString(AppsFlyerConversion.serializer(), appsFlyerData)
        // These writes change the caller's map and replace any values it already held under these
        // keys.
        eventValue["af_status"] = jsonObj.afStatus
        eventValue["media_source"] = jsonObj.mediaSource
        eventValue["campaign"] = jsonObj.campaign
        AppsFlyerLib.getInstance().logEvent(context, event, eventValue)
    }

    override fun logEventFirebase(event: String, params: Bundle) {
        // Each event logged here carries this formLocation value, written into the caller's Bundle
        // before logging.
        params.putString("formLocation", "Android Registration")
        this.firebaseAnalytics.logEvent(event, params)
    }

    override fun logEvent2(eventName: String, properties: Map<String,Any?>) {
        // The properties map is wrapped as a JSONObject for Amplitude's default instance.
        val jsonObject = JSONObject(properties)
        Amplitude.getInstance().logEvent(eventName, jsonObject)

    }

    override fun saveAppsFlyerData(jsonData: String){
        // Uses the same key that logAppsFlyerEvent reads, so the attribution fields come from here
        // rather than the empty default.
        dataStorage.put("KEY_APPSFLYER_DATA", jsonData)
    }

    override suspend fun trackAppsFlyer(appsflyerId: String) {
        val body = AppsFlyerBodyRequest(appsflyerId)
        trackingService.trackAppsFlyer(body)
    }

    override suspend fun trackDs(modelName: String) {
        val body = TrackDSBodyRequest(modelName)
        trackingService.trackDs(body)
    }

    override suspend fun trackAbandonedCart(email: String) {
        val body = TrackAbandonedCartBodyRequest(email)
        trackingService.trackAbandonedCart(body)
    }

}
