/*
 * Holds the card types of the profile overview list. Each card is a data class, so two items with
 * equal fields count as equal.
 */
package app.profile.overview

import com.elravia.elravia.domain.model.Badge
import com.elravia.elravia.domain.model.DayStreak
import com.elravia.elravia.domain.model.Instructor
import com.elravia.elravia.domain.model.WeekStreak

/**
 * Sealed so that only the five card types declared here can appear in the list.
 */
sealed class ProfileOverviewItem {
    data class OverviewItem(
        val name: String,
        val initialNames: String,
        val extraInfo: String,
        val avatar: String
    ) : ProfileOverviewItem()

    data class StreaksItem(
        val dayStreaks: List<DayStreak>,
        val weekStreaks: List<WeekStreak>
    ) : ProfileOverviewItem()

    /**
     * The hours come as text and are shown as given, while the number of classes is an Int.
     */
    data class ClassesItem(val numClassesTaken: Int, val numClassHours: String) : ProfileOverviewItem()

    data class AchievementsItem(val badges: List<Badge>) : ProfileOverviewItem()

    data class InstructorsItem(
        val hasFavorites: Boolean,
        val favoriteInstructors: List<Instructor>
    ) : ProfileOverviewItem()

}
