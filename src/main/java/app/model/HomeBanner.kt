package app.model

/** What the drawer shows of the member: the avatar, or their initials when there is none. */
data class HomeBanner(val avatarUrl: String, val initialsName: String)
