/*
 * Creates a VideoByParamsUseCaseImpl over the scope's VideosRepository, the same repository
 * VideoByIdFetcherFactory resolves; parameters passed to invoke are unused.
 */
package app.di

import app.repository.VideosRepository
import app.usecase.VideoByParamsUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoByParamsUseCaseFactory : (Scope, ParametersHolder) -> VideoByParamsUseCaseImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): VideoByParamsUseCaseImpl {
        return VideoByParamsUseCaseImpl(scope.get<VideosRepository>())
    }
}
