/*
 * Supplies the Cast framework's options. Media notifications open MainActivity, sessions may
 * resume and reconnect, and ending a session leaves the receiver app running.
 */
package com.elravia.elravia.presentation.player

import android.content.Context
import com.elravia.elravia.presentation.main.MainActivity
import com.google.android.gms.cast.LaunchOptions
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.NotificationOptions

class CastOptionsProvider : OptionsProvider {
    /**
     * Returning null adds no session providers beyond the default Cast one.
     */
    override fun getAdditionalSessionProviders(context: Context):
            MutableList<SessionProvider>? {
        return null
    }

    override fun getCastOptions(context: Context): CastOptions {
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(MainActivity::class.java.name)
            .build()

        val mediaOptions = CastMediaOptions.Builder()
            .setNotificationOptions(notificationOptions)
            .build()

        // Reconnection and saved-session resume are enabled, so the framework may rejoin an
        // existing session. Passing false to setStopReceiverApplicationWhenEndingSession keeps the
        // receiver app running after the sender ends its session.
        return CastOptions.Builder()
            .setStopReceiverApplicationWhenEndingSession(false)
            .setEnableReconnectionService(true)
            .setReceiverApplicationId("YOUR_RECEIVER_APP_ID")
            .setResumeSavedSession(true)
            .setCastMediaOptions(mediaOptions)
            .setLaunchOptions(LaunchOptions())
            .build()
    }

}
