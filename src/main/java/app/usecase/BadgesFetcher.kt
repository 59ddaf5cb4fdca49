/*
 * Returns the user repository's badge groups unchanged, with no caching or filtering here.
 */
package app.usecase

import com.elravia.elravia.domain.model.BadgesGroup
import app.repository.UserRepository

class BadgesFetcher(private val userRepository: UserRepository) : BadgesSource {
    override suspend fun fetchBadges(): List<BadgesGroup> {
       return userRepository.getBadgesGroups()
    }
}
