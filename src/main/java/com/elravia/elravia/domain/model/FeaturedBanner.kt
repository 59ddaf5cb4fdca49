/*
 * Decodes a banner from JSON whose snake_case keys map to fields that all have defaults, so
 * missing keys still decode, and reads its type and ID from the destination link.
 */
package com.elravia.elravia.domain.model

import app.util.REGEX_WEB_URL
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FeaturedBanner(
    val id: Int = 0,
    val image: String = "",
    val video: String = "",
    @SerialName("destination_link")
    val destinationLink: String = "",
    @SerialName("mobile_image")
    val mobileImage: String = "",
    @SerialName("mobile_video")
    val mobileVideo: String = ""
) {
    /**
     * Computed once at construction by substring match, so one link can make both banner flags
     * true.
     */
    val isScheduleBanner: Boolean = destinationLink
        .contains("/zoom_classes")
        .or(destinationLink.contains("/schedule"))

    val isCollectionBanner: Boolean = destinationLink.contains("/collections")

    /** Returns the numeric ID found in the destination link, or -1 when there is none. */
    fun parseDestinationId(): Int = if (destinationLink.isBlank())
        -1
    else {
        val matchResult = REGEX_WEB_URL.find(destinationLink)
        // Group 2 of the match is read as the ID; no match or non-numeric text gives -1.
        if (matchResult == null) -1 else matchResult.groupValues[2].toIntOrNull() ?: -1
    }
}
