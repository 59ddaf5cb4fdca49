package app.filter

/** The filter a class list is requested with (v3/videos, v3/assignments); null leaves a key out. */
data class AssignmentFilter(
    var collections: List<Int>? = null,
    var instructors: List<Int>? = null,
    var styles: List<Int> = emptyList(),
    var categories: List<Int> = emptyList(),
    var levels: List<Int> = emptyList(),
    var duration: List<String> = emptyList(),
    var statuses: List<String> = emptyList(),
    var takenClasses: Boolean? = null,
    var bookmarked: Boolean? = null,
    var searchText: String? = null,
    var belongsToSeries: Boolean? = null,
    var order: Int? = null
)
