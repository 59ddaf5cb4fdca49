package model

/**
 * The class filter sent with video and assignment queries; a null field is left out of the
 * request.
 */
data class AssignmentFilter(
    var collections: List<Int>? = null,
    var instructors: List<Int>? = null,
    var styles: List<Int>? = null,
    var categories: List<Int>? = null,
    var levels: List<Int>? = null,
    var duration: List<String>? = null,
    var statuses: List<String>? = null,
    var takenClasses: Boolean? = null,
    var bookmarked: Boolean? = null,
    var searchText: String? = null,
    var belongsToSeries: Boolean? = null,
    var order: Int? = null
)
