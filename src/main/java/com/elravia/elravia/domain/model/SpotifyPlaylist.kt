/*
 * Serializable playlist id and name; both are required when decoding.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class SpotifyPlaylist(
    val id: String,
    val name: String
)
