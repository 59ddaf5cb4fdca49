/*
 * Creates a UserConfigFetcher from the UserRepository resolved in the given scope, ignoring the
 * parameters holder passed to invoke.
 */
package app.di

import app.repository.UserRepository
import app.usecase.UserConfigFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserConfigFetcherFactory : (Scope, ParametersHolder) -> UserConfigFetcher {
    override fun invoke(scope: Scope, params: ParametersHolder): UserConfigFetcher {
        return UserConfigFetcher(scope.get<UserRepository>())
    }
}
