/*
 * Declares event logging with a name and a Bundle that defaults to a new one.
 */
package app.usecase

import android.os.Bundle

interface EventLogger {
    fun logEvent(eventName: String, properties: Bundle = Bundle())
}
