/*
 * Holds the option lists and flags of a video filter screen, counts the active ones, turns them
 * into an AssignmentFilter request and clears them. Selection lives in each option's mutable
 * isSelected, so every method reads or writes the state of those same objects at call time.
 * fixedFilter pairs an id with a type string, and (-1, "") means unset.
 */
package app.velriro

import app.filter.FilterOption
import app.glide.nullIfEmpty
import app.filter.AssignmentFilter
import app.text.nullIfFalse

data class VideoFilterUiModel(
    var categories: List<FilterOption.Category> = emptyList(),
    var styles: List<FilterOption.Style> = emptyList(),
    val levels: List<FilterOption.Level> = emptyList(),
    val durations: List<FilterOption.Length> = emptyList(),
    val bookmarked: FilterOption.Bookmarked = FilterOption.Bookmarked(),
    val takenClasses: FilterOption.TakenClasses = FilterOption.TakenClasses(),
    var fixedFilter: Pair<Int, String> = Pair(-1, ""),
    var query: String = "",
    var belongToSeries: Boolean = false,
    val statuses: List<FilterOption.Status> = emptyList()
) {

    /**
     * Adds the selected options from the five lists and the two single flags, then subtracts one
     * when fixedFilter is set with a type other than "collection" or "instructor". query and
     * belongToSeries are not counted. For example, two styles plus bookmarked with fixedFilter (5,
     * "style") gives 2 + 1 - 1 = 2.
     */
    fun countActiveFilters(): Int {
        // dropdown count
        return categories.count { it.isSelected } +
                    styles.count { it.isSelected } +
                    levels.count { it.isSelected } +
                    durations.count { it.isSelected } +
                    statuses.count { it.isSelected } +

                    // single value count
                    (if (bookmarked.isSelected) 1 else 0) +
                    (if (takenClasses.isSelected) 1 else 0) -

                    // remove fixed filter if it exists and is not a collection or instructor
                    (if (fixedFilter.first != -1
                        && fixedFilter.second != "collection"
                        && fixedFilter.second != "instructor"
                    ) 1
                    else 0)
    }

    fun toSearchParams(): AssignmentFilter {
        // fixedFilter becomes a one-element collections or instructors list only when its type
        // matches. For example, (7, "instructor") gives instructors [7] and collections null.
        // Lists carry the id, or the value for durations and statuses.
        return AssignmentFilter(
            collections = fixedFilter.second.takeIf { it == "collection"}?.let { listOf(fixedFilter.first) },
            instructors = fixedFilter.second.takeIf { it == "instructor"}?.let { listOf(fixedFilter.first) },
            styles = styles.filter { it.isSelected }.map { it.id },
            categories = categories.filter { it.isSelected }.map { it.id  },
            levels = levels.filter { it.isSelected }.map { it.id  },
            duration = durations.filter { it.isSelected }.map { it.value  },
            statuses = statuses.filter { it.isSelected }.map { it.value  },
            takenClasses = nullIfFalse(takenClasses.isSelected),
            bookmarked = nullIfFalse(bookmarked.isSelected),
            searchText = query.nullIfEmpty(),
            belongsToSeries = nullIfFalse(belongToSeries)
        )
    }

    /**
     * Clears the flags on the shared option objects in place and returns this for chaining.
     */
    fun reset(): VideoFilterUiModel {
        categories.forEach { it.isSelected = false }
        styles.forEach { it.isSelected = false }
        levels.forEach { it.isSelected = false }
        durations.forEach { it.isSelected = false }
        statuses.forEach { it.isSelected = false }
        bookmarked.isSelected = false
        takenClasses.isSelected = false
        fixedFilter = Pair(-1, "")
        query = ""
        belongToSeries = false
        return this
    }
}
