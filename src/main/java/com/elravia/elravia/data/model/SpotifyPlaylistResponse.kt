package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// Response models
@Serializable
data class SpotifyPlaylistResponse(
    @SerialName("playlist_id") val id: String = ""
)
