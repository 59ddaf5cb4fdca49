package com.elravia.elravia.domain.model

import com.elravia.elravia.R
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so a JSON object missing any key still decodes.
 */
@Serializable
data class Video(
    @SerialName("id") val id: Int = 0,
    val title: String = "",
    val thumbnail: String = "",
    val duration: String = "",
    var favorite: Boolean = false,
    val progress: Double = 0.0,
    @SerialName("artist_name") val artistNames: String = "",
    @SerialName("genre_name") val genreName: String = "",
    @SerialName("level_names") val levelNames: String = "",
    @SerialName("is_video_in_series") val isVideoInSeries: Boolean = false,
    val description: String = "",
    @SerialName("hls_url") val hlsUrl: String = "",

    @SerialName("hls_trailer_url") val hlsTrailerUrl: String = "",

    @SerialName("related_section_title") val relatedSectionTitle: String = "",

    @SerialName("related_videos") val relatedVideos: List<Video> = emptyList(),

    @SerialName("related_courses") val relatedCourses: List<Video> = emptyList(),

    @SerialName("is_video_series") val isVideoSeries: Boolean = false,
    val songs: List<Song> = emptyList(),

    @SerialName("full_video_embed_code") val embedCode: String = "",

    @SerialName("trailer_embed_code") val trailerEmbedCode: String = "",

    @SerialName("cast_thumbnail") val castThumbnail: String = "",

    @SerialName("vertical_cast_thumbnail") val verticalCastThumbnail: String = "",

    @SerialName("vertical_thumbnail") val verticalThumbnail: String = "",
    @SerialName("genre") val style: Style? = null,
    @SerialName("video_type") val category: Category? = null,
    @SerialName("video_types") val categories: List<Category> = emptyList()
) {
    // Serialized, but not part of equals/hashCode/toString
    val hasTrailer: Boolean = hlsTrailerUrl.isNotBlank() || trailerEmbedCode.isNotBlank()

    // "A", "12:30" gives "A | 12:30"; a blank duration leaves just "A".
    val subtitle: String
        get() = if (duration.isBlank()) artistNames else "$artistNames | $duration"

    // Computed on each read, because favorite is mutable and the icon must follow a toggle.
    val bookmarkIcon: Int
        get() = if (favorite) R.drawable.ic_active_bookmark else R.drawable.ic_bookmark

    // Neither part is checked for blank, so an empty genre yields " | levels".
    val genreAndLevels: String
        get() = "$genreName | $levelNames"

    // Tracking takes ids and names from the categories list, never the single category; a null
    // style leaves styleId and styleName null.
    fun toVideoTracking() = VideoTracking(
        id = id,
        title = title,
        artistNames = artistNames,
        styleId = style?.id,
        styleName = style?.name,
        videoTypeId = categories.map { it.id },
        videoTypeName = categories.map { it.name },
        levelNames = levelNames,
        duration = duration
    )
}
