package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import com.elravia.elravia.util.DateFormatter

/**
 * Every field has a default, so keys missing from the payload decode to these values instead of
 * failing. registered and fullCapacity are vars so they can change after decoding.
 */
@Serializable
data class ZoomVideo(
    val id: Int = 0,
    @SerialName("horizontal_thumbnail") val horizontalThumbnail: String = "",
    val date: String = "",
    @SerialName("artist") val artistNames: String = "",
    val description: String = "",
    var registered: Boolean = false,
    @SerialName("start_time") val startTime: Long = 0L,
    @SerialName("end_time") val endTime: Long = 0L,
    @SerialName("join_url") val joinUrl: String = "",
    @SerialName("full_capacity") var fullCapacity: Boolean = false,
    val title: String = "",
    val headshot: String = "",
    @SerialName("livestream") val isLivestream: Boolean = false,
    @SerialName("is_hidden") val isHidden: Boolean = false,
) {
    // Derived from the start and end times unless the payload provides it
    @SerialName("isOnGoing")
    val isOngoing: Boolean = DateFormatter.isOngoing(startTime, endTime)

    /**
     * The label is always "Zoom Class", even when isLivestream is true.
     */
    fun toTracking(): VideoTracking {
        return VideoTracking("Zoom Class", this.id, this.title, this.artistNames)
    }
}
