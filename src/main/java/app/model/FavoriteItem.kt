package app.model

/** The kind of item a member favourites; value is the backend's resource_name. */
enum class FavoriteItem(val value: String) {
    Styles("style"),
    Collections("collection"),
    Collections2("collection"),
    Instructors("instructor"),
    Categories("video_type")
}
