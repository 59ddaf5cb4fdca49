package app.usecase

/**
 * Updates the flag named by updateOption and reports the outcome as a Boolean.
 */
interface UserFlagSource {
    suspend fun updateUserFlag(updateOption: String, value: Boolean): Boolean
}
