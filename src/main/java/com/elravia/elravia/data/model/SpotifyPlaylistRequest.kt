/*
 * Holds a playlist id, name and track id under snake_case JSON keys; any field left out decodes as
 * an empty string.
 */
package com.elravia.elravia.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SpotifyPlaylistRequest(
    @SerialName("playlist_id") val playlistId: String = "",
    @SerialName("playlist_name") val playlistName: String = "",
    @SerialName("track_id") val trackId: String = "",
)
