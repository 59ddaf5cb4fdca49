package model

/** The kind of item a favourite points at; value is the type the backend keys favourites by. */
enum class FavoriteItem(val value: String) {
    Styles("style"),
    Instructors("artist"),
    Collections("collection"),
    Categories("video_type")
}
