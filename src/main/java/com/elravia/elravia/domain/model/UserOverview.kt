/*
 * Holds a user's profile summary decoded with kotlinx.serialization, mapping snake_case JSON keys
 * onto Kotlin properties. Every constructor property has a default, so a payload missing any key
 * still decodes, with an empty string, zero, false or an empty list in its place.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserOverview(
    @SerialName("avatar") val avatar: String = "",
    @SerialName("first_name") val firstName: String = "",
    @SerialName("last_name") val lastName: String = "",
    @SerialName("classes_taken") val classesTaken: Int = 0,
    @SerialName("classes_hours") val classesHours: String = "",
    @SerialName("recent_badges") val recentBadges: List<Badge> = emptyList(),
    @SerialName("profile_name") val profileName: String = "",
    @SerialName("created_at") val createdAt: String = "",
    @SerialName("has_favorites") val hasFavorites: Boolean = false,
    @SerialName("has_watchlist") val hasWatchlist: Boolean = false
) {
    // Defaults to classesTaken > 0 when not present in the payload.
    val hasClassHistory: Boolean = classesTaken > 0
}
