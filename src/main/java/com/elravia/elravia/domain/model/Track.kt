/*
 * Holds one decoded track; the album_name key maps to albumName, and missing fields default to
 * empty strings or an empty artist list.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Track(
    @SerialName("id")
    val id: String = "",
    @SerialName("name")
    val name: String = "",
    val artists: List<String> = emptyList(),
    @SerialName("album_name")
    val albumName: String = "",
    val cover: String = "",
    val duration: String = ""
)
