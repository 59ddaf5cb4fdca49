/*
 * Returns the user repository's display info, typed as a HomeBanner, without suspending.
 */
package app.usecase

import app.model.HomeBanner
import app.repository.UserRepository

class UserConfigFetcher(private val userRepository: UserRepository) : UserConfigSource {
    override fun getUserConfig(): HomeBanner {
       return userRepository.getUserDisplayInfo()
    }
}
