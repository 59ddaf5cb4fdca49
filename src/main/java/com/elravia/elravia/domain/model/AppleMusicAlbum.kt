/*
 * Pairs an album's id, read from album_id, with its url; both default to empty strings.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AppleMusicAlbum(
    @SerialName("album_id") val id: String = "",
    val url: String = ""
)
