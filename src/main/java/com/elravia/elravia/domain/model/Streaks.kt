/*
 * Serializable holder for day and week streak lists, each read from its own JSON key.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Absent keys decode to empty lists.
 */
@Serializable
data class Streaks(
    @SerialName("date_with_streaks")
    val dayStreaks: List<DayStreak> = emptyList(),
    @SerialName("current_streak")
    val weekStreaks: List<WeekStreak> = emptyList(),
)
