package app.usecase

interface UserProfileUpdater {
    /**
     * All four values are required here; none are optional or nullable.
     */
    suspend fun updateUserProfile(firstName: String, lastName: String, displayName: String, avatartUrl: String)
}
