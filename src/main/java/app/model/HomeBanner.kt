package app.model

/** The signed-in member's avatar and initials, as UserRepositoryImpl caches them. */
data class HomeBanner(val avatarUrl: String, val initialsName: String)
