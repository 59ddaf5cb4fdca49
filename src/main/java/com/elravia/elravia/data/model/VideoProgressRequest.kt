/*
 * Serializes a playback position as current_time alongside a version number, both as doubles.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoProgressRequest(
    @SerialName("current_time") val currentTime: Double,
    val version: Double
)
