package app.model

/** One page of the class-detail pager: the class and where the member opened it from. */
data class ClassTab(
    val videoId: Int,
    val fromSection: String,
    val fromDetail: String?
) {
    /** The pager's stable item id. */
    val id: Int get() = videoId
}
