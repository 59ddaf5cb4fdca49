/*
 * Holds what the player needs for one video and is parcelled through its constructor properties.
 * The URL helpers prefer HLS, fall back to MP4, and return "" when neither exists. toCastMetaData
 * copies the ids, thumbnails, user and tracking fields into ExtraCastMetaData.
 */
package com.elravia.elravia.presentation.player

import android.os.Parcelable
import cast.ExtraCastMetaData
import kotlinx.parcelize.Parcelize

@Parcelize
data class CLIPlayerVideoDetail(
    val id: Int = 0,
    val title: String = "",
    val styleAndLevel: String = "",
    val playerArtistNamesAndDuration: String = "",
    var hlsUrl: String = "",
    var mp4Urls: List<Mp4Url> = listOf(),
    val playbackPositionMs: Long = 0,
    val castThumbnail: String = "",
    val thumbnail: String = "",
    val verticalThumbnail: String = "",
    val userId: Int = 0,
    val userEmail: String = "",
    val userToken: String = "",
    val trackingData: String = "",
    val isTrailer: Boolean = false,
    val source: String = "",
    val fromSection: String = "",
    val fromDetail: String? = null,
) : Parcelable {
    /**
     * Out-of-range indexes return "" instead of throwing; with two entries, index 2 or -1 gives
     * "".
     */
    fun getMp4UrlByIndex(index: Int): String =
        if (index in mp4Urls.indices) mp4Urls[index].url else ""

    /**
     * Returns hlsUrl when isHlsSupport is true, otherwise the first MP4 URL, or "" when the list
     * is empty.
     */
    fun initialVideoUrl(): String =
        if (isHlsSupport()) hlsUrl else mp4Urls.firstOrNull()?.url ?: ""

    /**
     * Uses isNotBlank, so a whitespace-only hlsUrl counts as having no HLS.
     */
    fun isHlsSupport() = hlsUrl.isNotBlank()

    fun toCastMetaData() = ExtraCastMetaData(
        videoId = id,
        castThumbnailUrl = castThumbnail,
        thumbnailUrl = thumbnail,
        verticalThumbnailUrl = verticalThumbnail,
        userId = userId,
        userEmail = userEmail,
        userToken = userToken,
        clientSecretToken = "PLACEHOLDER_CAST_KEY",
        amplitudeApiKey = "PLACEHOLDER_CAST_TOKEN",
        trackingData = trackingData
    )
}
