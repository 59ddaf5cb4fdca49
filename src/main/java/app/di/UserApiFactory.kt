/*
 * Creates a SpotifyConnector around the SpotifyRepository resolved from the scope; the parameters
 * holder passed to invoke is not read.
 */
package app.di

import app.repository.SpotifyRepository
import app.usecase.SpotifyConnector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserApiFactory : (Scope, ParametersHolder) -> SpotifyConnector {
    override fun invoke(scope: Scope, params: ParametersHolder): SpotifyConnector {
        return SpotifyConnector(scope.get<SpotifyRepository>())
    }
}
