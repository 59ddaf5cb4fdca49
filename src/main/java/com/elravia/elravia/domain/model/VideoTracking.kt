/*
 * Carries a video's descriptive metadata and turns it into JSON or into key-value maps for
 * tracking events. Serial names mirror the dotted keys used in those maps. toProperties builds on
 * buildEventParams, which splits level names into a list. buildTrackingMap assembles a separate,
 * broader map with the level names kept as one string. All three read only the immutable fields,
 * so they can be called in any order.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

@Serializable
data class VideoTracking(
    @SerialName("class_type") val classType: String = "Recorded",
    @SerialName("video_id") val id: Int = 0,
    val title: String = "",
    @SerialName("artist") val artistNames: String = "",
    @SerialName("genre.id") val styleId: Int? = null,
    @SerialName("genre.name") val styleName: String? = null,
    @SerialName("type.id") val videoTypeId: List<Int> = emptyList(),
    @SerialName("type.name") val videoTypeName: List<String> = emptyList(),
    @SerialName("level") val levelNames: String = "",
    val duration: String = "",
) {
    /**
     * With the default Json configuration, any field still equal to its default value is left out
     * of the output.
     */
    fun toJson(): String = Json.encodeToString(serializer(), this)

    /** The event's properties: the class's own, then each detail that is given. */
    fun toProperties(
        label: String? = null,
        source: String? = null,
        position: Double? = null,
        detail: String? = null,
        videoId: String? = null,
        videoTitle: String? = null,
        speed: Float? = null,
    ): MutableMap<String, Any> {
        // Passing nulls here means the from_section and from_detail keys are never set by this
        // method.
        val map = buildEventParams(null, null)
        listOf("label" to label, "source" to source, "position" to position, "detail" to detail,
            "video_id" to videoId, "video_title" to videoTitle, "speed" to speed)
            .forEach { (key, value) -> if (value != null) map[key] = value }
        return map
    }

    /**
     * Level names are split on commas and trimmed, so "A, B" becomes ["A", "B"], and an empty
     * string becomes a list holding one empty string.
     */
    fun buildEventParams(fromSection: String?, fromDetail: String?): HashMap<String, Any> {
        val map = hashMapOf<String, Any>(
            "artist" to artistNames,
            "title" to title,
            "genre.name" to (styleName ?: ""),
            "level" to levelNames.split(",").map { it.trim() },
        )
        if (fromSection != null) map["from_section"] = fromSection
        if (fromDetail != null) map["from_detail"] = fromDetail
        return map
    }

    fun buildTrackingMap(
        from: String? = null,
        platform: String? = null,
        playingDuration: Double? = null,
        speed: Float? = null,
        quality: String? = null,
        fromSection: String? = null,
        fromDetail: String? = null,
    ): HashMap<String, Any> {
        val map = hashMapOf<String, Any>(
            "class_type" to classType,
            "video_id" to id,
            "title" to title,
            "artist" to artistNames,
            "level" to levelNames,
            "duration" to duration,
        )
        // Each optional key is added only when its argument is non-null.
        from?.let { map["From"] = it }
        fromSection?.let { map["from_section"] = it }
        fromDetail?.let { map["from_detail"] = it }
        platform?.let { map["platform"] = it }
        playingDuration?.let { map["playing_duration"] = it }
        speed?.let { map["speed"] = it }
        quality?.let { map["quality"] = it }
        styleId?.let { map["genre.id"] = it }
        styleName?.let { map["genre.name"] = it }
        // Empty type lists are left out rather than sent as empty values.
        videoTypeId.takeIf { it.isNotEmpty() }?.let { map["type.id"] = it }
        videoTypeName.takeIf { it.isNotEmpty() }?.let { map["type.name"] = it }
        return map
    }
}
