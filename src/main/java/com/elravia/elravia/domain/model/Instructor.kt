/*
 * Holds one instructor's profile decoded with kotlinx.serialization, where SerialName maps
 * snake_case JSON keys to these properties. Every property has a default, so an absent key yields
 * an empty string, zero, false or an empty list. isFavored is the only var and can change after
 * decoding.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * playlistsCount is read from its own key, not counted from playlists, so the two can differ.
 */
@Serializable
data class Instructor constructor(
    val id: Int = 0,
    val name: String = "",
    @SerialName("is_favored") var isFavored: Boolean = false,
    @SerialName("vertical_thumbnail") val verticalThumbnail: String = "",
    @SerialName("initials") val initialNames: String = "",
    @SerialName("headshot") val headShot: String = "",
    @SerialName("twitter_url") val twitterUrl: String = "",
    @SerialName("instagram_url") val instagramUrl: String = "",
    @SerialName("facebook_url") val facebookUrl: String = "",
    @SerialName("tiktok_url") val tiktokUrl: String = "",
    val biography: String = "",
    val playlists: List<Playlist> = emptyList(),
    @SerialName("playlists_count") val playlistsCount: Int = 0,
    @SerialName("zoom_videos") val zoomVideos: List<ZoomVideo> = emptyList(),
)
