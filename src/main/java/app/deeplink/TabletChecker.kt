package app.deeplink

import android.app.Application
import com.elravia.elravia.R

/**
 * Answers the DeviceTypeProvider tablet check from the application's isTablet boolean resource.
 */
internal class TabletChecker(private val application: Application) : DeviceTypeProvider {
    override fun isTablet(): Boolean {
        return application.resources.getBoolean(R.bool.isTablet)
    }
}
