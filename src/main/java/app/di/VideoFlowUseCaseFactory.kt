/*
 * Creates a VideoFlowUseCaseImpl whose only constructor argument is the UserRepository resolved
 * from the scope; the parameters holder is not read.
 */
package app.di

import app.repository.UserRepository
import app.usecase.VideoFlowUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoFlowUseCaseFactory : (Scope, ParametersHolder) -> VideoFlowUseCaseImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): VideoFlowUseCaseImpl {
        return VideoFlowUseCaseImpl(scope.get<UserRepository>())
    }
}
