/*
 * Groups a profile's streaks, account overview and favorite instructors into one serializable
 * value.
 */
package com.elravia.elravia.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Key account_overview fills userOverview, and absent keys take the defaults.
 */
@Serializable
data class ProfileOverview(
    val streaks: Streaks = Streaks(),
    @SerialName("account_overview")
    val userOverview: UserOverview = UserOverview(),
    @SerialName("favorite_instructors")
    val favoriteInstructors: List<Instructor> = emptyList()
)
