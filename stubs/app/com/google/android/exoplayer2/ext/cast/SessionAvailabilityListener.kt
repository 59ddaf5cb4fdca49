/*
 * Stand-in for ExoPlayer's cast extension (com.google.android.exoplayer2.ext.cast, not served): the listener that
 * CastPlayer tells when a Cast session starts or ends; PlayerManagementImpl implements it. The app compiles it with
 * its own sources (build/app/pom.xml).
 */
package com.google.android.exoplayer2.ext.cast

interface SessionAvailabilityListener {
    fun onCastSessionAvailable()

    fun onCastSessionUnavailable()
}
