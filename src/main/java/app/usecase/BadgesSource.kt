/*
 * Contract for loading badge groups; BadgesFetcher reads them from the user repository.
 */
package app.usecase

import com.elravia.elravia.domain.model.BadgesGroup

interface BadgesSource {
    suspend fun fetchBadges(): List<BadgesGroup>
}
