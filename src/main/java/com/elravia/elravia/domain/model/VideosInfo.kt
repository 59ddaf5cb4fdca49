/*
 * Serializable list of videos with a count read from the JSON key videos_count; absent fields
 * decode as an empty list and zero.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideosInfo(
    val videos: List<Video> = emptyList(),
    @SerialName(value = "videos_count")
    val count: Int = 0
)
