/*
 * Builds a BadgesFetcher from the scope's UserRepository; resolution fails inside invoke if no
 * UserRepository is defined in that scope.
 */
package app.di

import app.repository.UserRepository
import app.usecase.BadgesFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BadgesFetcherFactory : (Scope, ParametersHolder) -> BadgesFetcher {
    override fun invoke(scope: Scope, params: ParametersHolder): BadgesFetcher {
        return BadgesFetcher(scope.get<UserRepository>())
    }
}
