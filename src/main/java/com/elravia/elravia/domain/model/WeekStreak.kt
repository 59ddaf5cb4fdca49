/*
 * Serializable streak entry for one day and month with a boolean state; absent fields decode as
 * zero or false.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class WeekStreak(
    val day: Int = 0,
    val month: Int = 0,
    val state: Boolean = false
)
