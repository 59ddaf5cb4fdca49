/*
 * Turns AppsFlyer conversion data into a JSON object of four string fields and passes it to the
 * application's device-info tracker. The other callbacks do nothing.
 */
package app.attribution

import com.appsflyer.AppsFlyerConversionListener
import com.elravia.elravia.presentation.CLIApplication
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class AttributionConversionListener(val application: CLIApplication): AppsFlyerConversionListener {

    override fun onConversionDataSuccess(data: MutableMap<String, Any>) {
        val status = data["af_status"]?.toString() ?: ""
        val isFirstLaunch = data["is_first_launch"]?.toString() ?: ""
        val map = hashMapOf("af_status" to status, "is_first_launch" to isFirstLaunch)
        // Only the exact status "Non-organic" keeps the reported source and campaign. Any other
        // status records both as "Organic", including a missing one, which is read as an empty
        // string.
        if (status == "Non-organic") {
            map["media_source"] = data["media_source"]?.toString() ?: ""
            map["campaign"] = data["campaign"]?.toString() ?: ""
        } else {
            map["media_source"] = "Organic"
            map["campaign"] = "Organic"
        }

        val userAttrJson = Json.encodeToString(map)
        application.deviceInfoLazy.value.track(userAttrJson)
    }

    override fun onConversionDataFail(p0: String?) {

    }

    override fun onAppOpenAttribution(p0: MutableMap<String, String>?) {

    }

    override fun onAttributionFailure(p0: String?) {

    }
}
