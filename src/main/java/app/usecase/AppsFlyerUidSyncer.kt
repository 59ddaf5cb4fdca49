/*
 * Reads CLIApplication.APPS_FLYER_UID at call time, not at construction, and passes it to
 * trackingRepository.trackAppsFlyer.
 */
package app.usecase

import com.elravia.elravia.presentation.CLIApplication
import app.repository.TrackingRepository

class AppsFlyerUidSyncer(private val trackingRepository: TrackingRepository) : AppsFlyerUidSource {
    override suspend fun syncAppsFlyerUid() {
        trackingRepository.trackAppsFlyer(CLIApplication.APPS_FLYER_UID)
    }
}
