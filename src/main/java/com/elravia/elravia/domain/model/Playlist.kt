package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An instructor's playlist, with its tracks. */
@Serializable
data class Playlist(
    val name: String = "",
    @SerialName("tracks_count")
    val tracksCount: Int = 0,
    val tracks: List<Track> = emptyList(),
)
