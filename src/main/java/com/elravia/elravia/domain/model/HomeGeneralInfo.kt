/*
 * Groups the lists of videos, styles, instructors, collections and banners carried by one JSON
 * object, with each snake_case key mapped to a property through @SerialName.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property defaults to an empty list, so an absent key decodes as empty instead of failing;
 * "favorite_videos" fills watchlistVideos, and only zoomVideos and watchlistVideos can be
 * reassigned.
 */
@Serializable
data class HomeGeneralInfo(
    @SerialName("zoom_videos")
    var zoomVideos: List<ZoomVideo> = emptyList(),

    @SerialName("in_progress_videos")
    val inProgressVideos: List<Video> = emptyList(),

    @SerialName("favorite_videos")
    var watchlistVideos: List<Video> = emptyList(),

    @SerialName("styles")
    val styles: List<Style> = emptyList(),

    @SerialName("instructors")
    val instructors: List<Instructor> = emptyList(),

    @SerialName("recommended_videos")
    val recommendedVideos: List<Video> = emptyList(),

    @SerialName("favorite_instructor_videos")
    val favoriteInstructorVideos: List<Video> = emptyList(),

    @SerialName("collections")
    val collections: List<Collection> = emptyList(),

    @SerialName("latest_videos")
    val latestVideos: List<Video> = emptyList(),

    @SerialName("popular_videos")
    val popularVideos: List<Video> = emptyList(),

    @SerialName("featured_banners")
    val featuredBanners: List<FeaturedBanner> = emptyList(),
)
