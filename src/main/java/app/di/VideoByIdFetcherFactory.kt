/*
 * Creates a VideoByIdFetcher backed by the VideosRepository resolved from the scope; invoke uses
 * no supplied parameters.
 */
package app.di

import app.repository.VideosRepository
import app.usecase.VideoByIdFetcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoByIdFetcherFactory : (Scope, ParametersHolder) -> VideoByIdFetcher {
    override fun invoke(scope: Scope, params: ParametersHolder): VideoByIdFetcher {
        return VideoByIdFetcher(scope.get<VideosRepository>())
    }
}
