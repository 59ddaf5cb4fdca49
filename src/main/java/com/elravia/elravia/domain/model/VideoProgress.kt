/*
 * Holds a video's resume state as decoded from serialized data, along with playback values derived
 * from it when the object is constructed.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoProgress(
    @SerialName("current_time") val currentTime: Double = 0.0,
    val progress: Double = 0.0,
    val version: Double = 0.0,
) {
    // Derived values; serialized but not part of equals/hashCode/toString
    val playbackPositionMs: Long = (1000 * currentTime).toLong()
    val canResume: Boolean = currentTime > 0.0
    /**
     * Progress is scaled by 100, so a progress of 0.42 yields 42.0.
     */
    val displayProgress: Double=progress*100
}
