/*
 * Sends each event name and Bundle to TrackingRepository.logEventFirebase. The default Bundle
 * comes from the interface.
 */
package app.usecase

import android.os.Bundle
import app.repository.TrackingRepository

class EventLoggerImpl(private val trackingRepository: TrackingRepository) : EventLogger {
    override fun logEvent(eventName: String, properties: Bundle) = trackingRepository.logEventFirebase(eventName, properties)
}
