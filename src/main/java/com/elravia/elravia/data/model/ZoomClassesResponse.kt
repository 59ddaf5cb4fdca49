/*
 * Groups Zoom classes into today, this-week and further-upcoming lists, read from the snake_case
 * JSON keys.
 */
package com.elravia.elravia.data.model

import com.elravia.elravia.domain.model.ZoomVideo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding needs all three keys.
 */
@Serializable
data class ZoomClassesResponse(
    @SerialName("today_classes") var todayClasses: List<ZoomVideo>,
    @SerialName("this_week_classes") var thisWeekClasses: List<ZoomVideo>,
    @SerialName("more_upcoming_classes") var upcomingClasses: List<ZoomVideo>
)
