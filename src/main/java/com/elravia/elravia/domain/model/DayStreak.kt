/*
 * Serializable day-streak entry whose getDisplayDate joins the localized abbreviated month and
 * day, e.g. month 3, day 7 gives "Mar 7" in an English locale.
 */
package com.elravia.elravia.domain.model

import java.util.Calendar
import java.util.Locale

import kotlinx.serialization.Serializable

@Serializable
data class DayStreak(
    val day: Int = 1,
    val month: Int = 1,
    val state: Int = 0
) {
    fun getDisplayDate(): String {
        return "${getMonthAbbreviation()} $day"
    }

    fun getMonthAbbreviation(): String {
        // Day 1 is set before the month so that a current day such as 31 cannot roll the date into
        // the next month.
        val calendar = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.MONTH, month - 1)
        }
        return java.lang.String.format(Locale.getDefault(), "%tb", calendar)
    }
}
