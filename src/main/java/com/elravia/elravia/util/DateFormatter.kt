package com.elravia.elravia.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Formats epoch milliseconds for display, in the device's time zone unless one is named. */
object DateFormatter {
    fun format(millis: Long, pattern: String = "MMM d, yyyy", timeZone: String? = null): String {
        val format = SimpleDateFormat(pattern, Locale.US)
        if (timeZone != null) format.timeZone = TimeZone.getTimeZone(timeZone)
        return format.format(Date(millis))
    }

    /** Whether now lies between the two times, given in seconds as the backend sends them. */
    fun isOngoing(startSeconds: Long, endSeconds: Long): Boolean =
        System.currentTimeMillis() / 1000 in startSeconds..endSeconds

    /** A copy of the list without the item at position. */
    fun <T> withoutItemAt(list: List<T>, position: Int): List<T> = list.filterIndexed { i, _ -> i != position }
}

fun Long.formatDate(): String = DateFormatter.format(this)

fun Double.formatAmount(): String = String.format(Locale.US, "%.2f", this)
